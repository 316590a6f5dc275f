/*
 * Parameters for a page of concerned keywords in which every filter, the page number included, is
 * a string; status, pageNo, device and reportTime all start at "0".
 */
package com.taobao.kepler.network.request;

/**
 * API to find list of concerned keywords.
 */
public class FindPagedConcernedKeywordListRequest extends BaseRequest {
    public String API_NAME = "mtop.kepler.KeywordService.findPagedConcernedKeywordList";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;

    /**
     * Both sort options start null.
     */
    public String orderBy = null;
    public String sortField = null;
    public String status = "0";
    public String pageNo = "0";
    public String device = "0";
    public String reportTime = "0";
}
