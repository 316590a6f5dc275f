package com.taobao.kepler.network.model;

/**
 * 消息列表约定
 * 消息时间、消息摘录，消息正文&详情
 */
public class MZZMessageDTO {
    public String title;//标题
    public String outline;//摘要
    public String content;//详情

    public Integer isReaded;//是否已读
    public Long messageId;//消息id
    public Long messageType;//消息类型，消息类型分类
    public String createTime;//发送时间

    /**
     * Defaults to an empty string, unlike the other fields, which start null.
     */
    public String typeStr = ""; //消息编号对应文案类型
}
