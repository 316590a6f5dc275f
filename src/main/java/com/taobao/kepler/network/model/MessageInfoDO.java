/*
 * Holds one message for display; the only constructor sets every field at once, in the order id,
 * title, summary, content, date, status.
 */
package com.taobao.kepler.network.model;

public class MessageInfoDO {
    public int msgId;
    public String title;
    public String summary;
    public String content;
    public String date;
    public int status;
    public MessageInfoDO(int msgId, String title
            , String summary, String content, String date, int status) {
        this.msgId = msgId;
        this.title = title;
        this.summary = summary;
        this.content = content;
        this.date = date;
        this.status = status;
    }

}
