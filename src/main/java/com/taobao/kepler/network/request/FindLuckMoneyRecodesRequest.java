/*
 * Holds a paged query for lucky-money records between two time strings. Values sit in private
 * fields behind getters and setters, which also let the API name, version and both flags be
 * replaced.
 */
package com.taobao.kepler.network.request;

/**
 * API to find lucky money records.
 */
public class FindLuckMoneyRecodesRequest extends BaseRequest {
    private String API_NAME = "mtop.kepler.MZZAccountService.findLuckMoneyRecodes";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    private String extMap = null;
    /**
     * Boxed Long, yet the getter returns a primitive and the setter takes one; because it starts
     * at 0L and only the setter writes it, the shown code never leaves it null.
     */
    private Long pageNo = 0L;
    /**
     * Free-form time strings; no format or ordering check is made here.
     */
    private String endTimeStr = null;
    private String startTimeStr = null;

    public String getAPI_NAME() {
        return this.API_NAME;
    }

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

    /**
     * Auto-unboxes the stored Long into the primitive return value.
     */
    public long getPageNo() {
        return pageNo;
    }

    /**
     * The primitive argument is boxed on assignment, so this path cannot store null.
     */
    public void setPageNo(long pageNo) {
        this.pageNo = pageNo;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }
}
