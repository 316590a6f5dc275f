/*
 * One page of message list results: paging counters as strings, the message details and a request
 * timestamp.
 */
package com.taobao.kepler2.framework.net.response;

import com.taobao.kepler2.ui.message.bean.MessageItemBean;

import java.util.List;

public class MessageListResponse extends BaseResponse {

    public String maxPage;

    public String toPage;

    public String msgCount;

    public List<MessageItemBean> msgDetailList;

    public Long requestTime;
}
