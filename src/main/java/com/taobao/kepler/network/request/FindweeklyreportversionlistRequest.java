/*
 * Describes a paged query for weekly report versions; the page number and the call settings are
 * private fields reached through getter and setter pairs.
 */
package com.taobao.kepler.network.request;

/**
 * 查询周推报告
 */
public class FindweeklyreportversionlistRequest extends BaseRequest {

    /**
     * Default API name, which setAPI_NAME can replace per instance.
     */
    private String API_NAME = "mtop.kepler.accountservice.findweeklyreportversionlist";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    /**
     * Null by default; only setExtMap changes it.
     */
    private String extMap = null;

    /**
     * 页码
     */
    private long pageNo = 0;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        this.NEED_SESSION = NEED_SESSION;
    }

    public String getExtMap() {
        return extMap;
    }

    public void setExtMap(String extMap) {
        this.extMap = extMap;
    }

    /**
     * Returns the page last set, or 0 if setPageNo was never called.
     */
    public long getPageNo() {
        return pageNo;
    }

    /**
     * Stores the page as given; no lower bound is enforced.
     */
    public void setPageNo(long pageNo) {
        this.pageNo = pageNo;
    }
}
