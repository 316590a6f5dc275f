/*
 * Public-field request for KeywordService updateKeywordPrice on a single keyword. With bidPrice at
 * 0.0 and isDefaultPrice at 0, a fresh request is in customer-price mode with a zero bid.
 */
package com.taobao.kepler.network.request;

public class UpdateKeywordPriceSingleRequest extends BaseRequest {
    /**
     * API接口地址
     */
    public String API_NAME = "mtop.kepler.KeywordService.updateKeywordPrice";
    /**
     * 版本信息
     */
    public String VERSION = "1.0";
    /**
     * 是否需要传递ECODE参数
     */
    public boolean NEED_ECODE = true;
    /**
     * 是否需要传入SESSION
     */
    public boolean NEED_SESSION = true;
    /**
     * 必须 ； 关键词ID
     */
    public long keywordId = 0;
    /**
     * 必须 默认值: 0.0 ； 出价
     */
    public double bidPrice = 0.000000;
    /**
     * 必须 默认值: 0 ； 0-customer_price；1-default_price
     */
    public Integer isDefaultPrice = 0;

}
