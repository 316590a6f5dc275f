/*
 * Describes the lookup of one keyword by id; keywordId starts at 0 and the untyped extMap starts
 * at null.
 */
package com.taobao.kepler.network.request;

/**
 * KeywordService.getKeywordByIdV2
 * 关键字信息
 */

public class GetKeywordByIdV2Request extends BaseRequest {
    public String API_NAME = "mtop.kepler.KeywordService.getKeywordByIdV2";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;

    public long keywordId = 0;
    public Object extMap;
}
