/*
 * Holds one message type's summary: unread count, latest content and date, and a message object.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MMessageDTO;

public class FindmessagetypeandlatestmessageResponseResult {

    public Integer type;

    public Integer unReadCount;

    public String newestContent;

    public String dateStr;

    public MMessageDTO mMessageDTO;

}
