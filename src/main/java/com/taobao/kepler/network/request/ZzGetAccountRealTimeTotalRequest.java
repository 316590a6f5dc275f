/*
 * Describes the mtop.kepler.MZZAccountService.getAccountRealTimeTotal call, whose only business
 * parameters are a start time string, an end time string and extMap. Each value sits in a private
 * field behind a plain getter and setter with no checks. Null stays null, and the time strings are
 * sent in whatever form the caller sets.
 */
package com.taobao.kepler.network.request;

public class ZzGetAccountRealTimeTotalRequest extends BaseRequest {
    public ZzGetAccountRealTimeTotalRequest() {
    }
    private String API_NAME = "mtop.kepler.MZZAccountService.getAccountRealTimeTotal";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private  String extMap = null;
    /**
     * Both time strings start null; unlike the offline total request there is no effect or report
     * time type with a default of 0.
     */
    private  String endTimeStr = null;
    private  String startTimeStr = null;

    public String getAPI_NAME() {
        return this.API_NAME;
    }

    public String getEndTimeStr() {
        return this.endTimeStr;
    }

    public String getExtMap() {
        return this.extMap;
    }

    public String getStartTimeStr() {
        return this.startTimeStr;
    }

    public String getVERSION() {
        return this.VERSION;
    }

    public boolean isNEED_ECODE() {
        return this.NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return this.NEED_SESSION;
    }

    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public void setExtMap(String extMap) {
        this.extMap = extMap;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        this.NEED_ECODE = NEED_ECODE;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        this.NEED_SESSION = NEED_SESSION;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

}
