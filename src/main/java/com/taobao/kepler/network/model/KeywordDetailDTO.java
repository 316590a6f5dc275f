/*
 * Keyword detail record with ID, keyword text, numeric and readable status, and string prices for
 * PC, average, default and mobile bidding, plus reserved discount fields.
 */
package com.taobao.kepler.network.model;

public class KeywordDetailDTO {
    public static int STATUS_ONLINE;

    public Long keywordId; //关键词ID
    public String bidPrice; //关键词PC出价
    public String avgPrice; //30日关键词PC平均点击出价
    public String keyword; //关键词
    public Integer status; //关键词投放状态 0：暂停；1：可投放；-1：审核中；-2：下线；-3：审核未通过
    public String statusDescr; //可读的关键词投放状态
    public String defaultPrice; //当关键词没有设置单独出价时，使用店铺单独默认出价
    public String mobilePrice; //mobilePrice与mobileFlag相对应，mobileFlag为0则mobilePrice不需要展现（当mobileFlag为1时mobilePrice与mobileFlag出现才有意义）
    public String pcScore; //关键词定价折扣，本字段预留
    public String mobileScore; //关键词定价折扣，本字段预留
    public String mobilePriceRate; //关键词定价折扣，本字段预留
}
