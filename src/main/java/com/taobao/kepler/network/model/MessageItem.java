/*
 * One message: id, title, type text, outline, content, creation time as a string and an Integer
 * read flag.
 */
package com.taobao.kepler.network.model;

public class MessageItem  {

    public Long messageId;
    public String title;
    public Integer isReaded;
    public String typeStr;
    public String createTime;
    public String outline;
    public String content;
}
