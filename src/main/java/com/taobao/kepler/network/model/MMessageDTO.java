/*
 * Message with ID, title, outline, full content, type text, a creation time string and an Integer
 * read flag.
 */
package com.taobao.kepler.network.model;

public class MMessageDTO {
    public Long messageId;
    public String outline;
    public String title;
    public String typeStr;
    public String createTime;
    public Integer isReaded;
    public String content;
}
