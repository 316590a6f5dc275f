/*
 * Describes the mtop.kepler.MZZAccountService.getAccountOfflineTotal call with start and end time
 * strings, an effect and a report time type, each in a private field with a getter and setter.
 * Unlike the daily report request, effect and reportTimeType start at a boxed 0, and their getters
 * return the Long itself, so a null set by a caller passes straight through.
 */
package com.taobao.kepler.network.request;

public class ZzGetAccountOfflineTotalRequest extends BaseRequest {
    public ZzGetAccountOfflineTotalRequest() {
    }
    private String API_NAME = "mtop.kepler.MZZAccountService.getAccountOfflineTotal";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private  String extMap = null;
    private  String endTimeStr = null;
    /**
     * Boxed 0 rather than null, so getEffect returns 0 before any setter call.
     */
    private Long effect = Long.valueOf(0L);
    private  String startTimeStr = null;
    private Long reportTimeType = Long.valueOf(0L);

    public String getAPI_NAME() {
        return this.API_NAME;
    }

    /**
     * Returns the stored Long without unboxing. After setEffect(null) this returns null, and
     * unboxing that result into a long throws a NullPointerException.
     */
    public Long getEffect() {
        return this.effect;
    }

    public String getEndTimeStr() {
        return this.endTimeStr;
    }

    public String getExtMap() {
        return this.extMap;
    }

    /**
     * Same as getEffect: a null set through setReportTimeType comes back as null.
     */
    public Long getReportTimeType() {
        return this.reportTimeType;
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

    public void setEffect(Long effect) {
        this.effect = effect;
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

    public void setReportTimeType(Long reportTimeType) {
        this.reportTimeType = reportTimeType;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

}
