/*
 * Describes the query for computer and mobile bids on a list of keywords; because keywordIdList is
 * never null after construction, callers can add ids at once.
 */
package com.taobao.kepler.network.request;

import java.util.ArrayList;
import java.util.List;

/**
 * KeywordService.getComputerAndMobilePriceByKeywordList
 */
public class GetComputerAndMobilePriceByKeywordListRequest extends BaseRequest {

    public String API_NAME = "mtop.kepler.KeywordService.getComputerAndMobilePriceByKeywordList";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;

    public List<String> keywordIdList;

    /**
     * 构造函数只做：
     * {@link #keywordIdList} 初始化
     */
    public GetComputerAndMobilePriceByKeywordListRequest() {
        keywordIdList = new ArrayList<>();
    }

}
