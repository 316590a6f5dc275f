/*
 * Describes the mtop.kepler.MZZAccountService.getAccountTotal call with a platform string, start
 * and end time strings and extMap, all in private fields behind plain getters and setters. No
 * value is validated or converted: each setter stores its argument, null included, and each getter
 * returns it unchanged. The call name, version and ecode and session flags are settable the same
 * way.
 */
package com.taobao.kepler.network.request;

public class ZzGetAccountTotalRequest extends BaseRequest {
    public ZzGetAccountTotalRequest() {
    }
    private String API_NAME = "mtop.kepler.MZZAccountService.getAccountTotal";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private  String extMap = null;
    private  String endTimeStr = null;
    /**
     * Platform is the one parameter this request has beyond those of the real-time total request;
     * it starts null.
     */
    private  String platform = null;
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

    public String getPlatform() {
        return this.platform;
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

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

}
