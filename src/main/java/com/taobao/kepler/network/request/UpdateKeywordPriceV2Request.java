/*
 * KBaseRequest subclass for updateKeywordPriceV2 that names the keyword by both adgroupId and
 * keywordId. Every numeric field defaults to 0, and platform may stay null.
 */
package com.taobao.kepler.network.request;

import com.taobao.kepler.network.KBaseRequest;

public class UpdateKeywordPriceV2Request extends KBaseRequest {
    private final String API_NAME = "mtop.kepler.KeywordService.updateKeywordPriceV2";
    /**
     * 必须 ； 出价
     */
    public double bidPrice = 0;
    /**
     * 可空 ； pc-pc平台，mobile-无线平台
     */
    public String platform = null;
    /**
     * 必须 ； 推广单元id
     */
    public long adgroupId = 0L;
    /**
     * 必须 ； 0:customer_price 1:default_price
     */
    public long isDefaultPrice = 0L;
    /**
     * 必须 ； keywordId
     */
    public long keywordId = 0L;


}
