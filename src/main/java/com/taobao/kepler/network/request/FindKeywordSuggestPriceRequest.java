package com.taobao.kepler.network.request;

import com.taobao.kepler.network.KBaseRequest;

/**
 * API to get suggested price of a keyword.
 */
public class FindKeywordSuggestPriceRequest extends KBaseRequest {
    /**
     * final, so the API name is fixed for every instance of this request.
     */
    private final String API_NAME = "mtop.kepler.KeywordService.findKeywordSuggestPrice";
    public String platform = null;
    public long adgroupId = 0l;
    public long keywordId = 0l;
}
