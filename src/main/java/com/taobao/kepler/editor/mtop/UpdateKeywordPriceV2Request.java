/*
 * Parameters for updateKeywordPriceV2: bid price as a double, a platform string, ad group and
 * keyword ids, and isDefaultPrice held as a long rather than a boolean.
 */
package com.taobao.kepler.editor.mtop;

import com.taobao.kepler.editor.KBaseRequest;

/**
 * 修改投放单元的关键词、商品推广的卖点价格
 */
public class UpdateKeywordPriceV2Request extends KBaseRequest {
    private String API_NAME = "mtop.kepler.KeywordService.updateKeywordPriceV2";
    public double bidPrice = 0.0D;
    public String platform = null;
    public long adgroupId = 0L;
    public long isDefaultPrice = 0L;
    public long keywordId = 0L;
}
