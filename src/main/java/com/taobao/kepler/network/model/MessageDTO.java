/*
 * One message entry: title, outline, creation time, read flag, type text and id.
 */
package com.taobao.kepler.network.model;

/**
 * 放心推消息对象
 */

public class MessageDTO {
    public String title;
    public String outline;
    public String createTime;
    /**
     * The read flag is a String, not a boolean, so it is checked by its text value.
     */
    public String isReaded; // 是否已读
    public String typeStr; // 类型字段
    public Long messageId; // 消息单id
}
