/*
 * Per-type message summary carrying its unread count, newest content, date as text and one message
 * item.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MessageItem;

// 消息摘要
public class MessageSummary {
    public Integer type;

    public Integer unReadCount;

    public String newestContent;

    public String dateStr;

    public MessageItem mMessageDTO;
}
