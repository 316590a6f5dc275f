package com.taobao.kepler.network.model;

/**
 * msgType 类型分类
 * unReadCount 分类未读个数
 * latestUnread  最新一条未读消息
 */
public class MZZMessageSummaryDTO {
    public Integer msgType ;

    public Integer unReadCount;

    /**
     * Null until assigned; check it before reading its fields.
     */
    public MZZMessageDTO latestUnread;

}
