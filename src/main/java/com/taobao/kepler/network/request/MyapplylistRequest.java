/*
 * Parameter holder for the my-apply-list API. pageNo selects the page and extMap is optional,
 * alongside the preset API name, version and two flags. All fields sit behind plain getters and
 * setters.
 */
package com.taobao.kepler.network.request;

public class MyapplylistRequest extends BaseRequest {
    private String API_NAME = "mtop.kepler.msubwaycampapplyinfoservice.myapplylist";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String extMap = null;
    /**
     * Defaults to 0 and is passed through unchecked by setPageNo, so negative values are accepted
     * too.
     */
    private long pageNo = 0;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public String getExtMap() {
        return extMap;
    }

    public long getPageNo() {
        return pageNo;
    }

    public String getVERSION() {
        return VERSION;
    }

    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }

    public void setAPI_NAME(String AAPI_NAME) {
        API_NAME = AAPI_NAME;
    }

    public void setExtMap(String AextMap) {
        extMap = AextMap;
    }

    public void setNEED_ECODE(boolean ANEED_ECODE) {
        NEED_ECODE = ANEED_ECODE;
    }

    public void setNEED_SESSION(boolean ANEED_SESSION) {
        NEED_SESSION = ANEED_SESSION;
    }

    public void setPageNo(long ApageNo) {
        pageNo = ApageNo;
    }

    public void setVERSION(String AVERSION) {
        VERSION = AVERSION;
    }

}
