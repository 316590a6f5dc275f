/*
 * Parameters for the findKeywordSuggestPrice call: platform plus ad group and keyword ids,
 * starting null or zero.
 */
package com.taobao.kepler.editor.mtop;

import com.taobao.kepler.editor.KBaseRequest;

/**
 * 获取智能推荐价格
 */
public class FindKeywordSuggestPriceRequest extends KBaseRequest {
    private String API_NAME = "mtop.kepler.KeywordService.findKeywordSuggestPrice";
    public String platform = null;
    public long adgroupId = 0L;
    public long keywordId = 0L;
}
