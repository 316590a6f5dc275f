/*
 * Holds a paged lucky-money list query whose only parameters are an extMap string and a page
 * number. Both sit in private fields behind getters and setters, which also expose the API name,
 * version and both flags.
 */
package com.taobao.kepler.network.request;

/**
 * API to find lucky money list.
 */
public class FindLuckyMoneyListRequest extends BaseRequest {
    private String API_NAME = "mtop.kepler.MZZAccountService.findLuckyMoneyList";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    /**
     * Starts null until setExtMap is called.
     */
    private String extMap = null;
    /**
     * Primitive long starting at 0; moving to another page takes an explicit setPageNo call.
     */
    private long pageNo = 0L;

    public String getAPI_NAME() {
        return this.API_NAME;
    }

    /**
     * Lets callers retarget the API name at runtime; the value is stored unchanged.
     */
    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        return this.VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return this.NEED_SESSION;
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

    public long getPageNo() {
        return pageNo;
    }

    public void setPageNo(long pageNo) {
        this.pageNo = pageNo;
    }
}
