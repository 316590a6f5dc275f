package com.taobao.kepler.network.request;

import java.util.List;

public class ConcernSeniorKeywordRequest extends BaseRequest {

    public String API_NAME = "mtop.kepler.KeywordService.concernSeniorKeyword";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    /**
     * Starts null; the callers fill it with their own keyword type.
     */
    public List<?> concernKeywordList;
}
