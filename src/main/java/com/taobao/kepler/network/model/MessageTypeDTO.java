package com.taobao.kepler.network.model;

/**
 * 消息一级面的消息类型跳转推广消息
 */

public class MessageTypeDTO {
    public String name; // 类型名称
    public String newestContent; // 最新消息内容
    /**
     * The count is a string, so parse it before any arithmetic.
     */
    public String unReadCount; // 未读消息数量
    public String type; // 类型id
    public String dateStr; // 最新消息时间
}
