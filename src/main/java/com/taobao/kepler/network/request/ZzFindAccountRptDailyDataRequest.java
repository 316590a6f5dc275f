/*
 * Describes the mtop.kepler.MZZAccountService.findAccountRptDailyData call with a field name,
 * start and end time strings, an effect and a report time type, all held privately behind getters
 * and setters. Effect and reportTimeType are stored as nullable Long values but read back through
 * getters that return a primitive long. A caller therefore can't tell an unset value from an
 * explicit 0.
 */
package com.taobao.kepler.network.request;

public class ZzFindAccountRptDailyDataRequest extends BaseRequest {
    public ZzFindAccountRptDailyDataRequest() {
    }
    private String API_NAME = "mtop.kepler.MZZAccountService.findAccountRptDailyData";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private  String extMap = null;
    /**
     * Null by default and passed through unchanged by getField and setField.
     */
    private  String field = null;
    /**
     * The start and end times are stored as given; no parsing or order check happens in this
     * class.
     */
    private  String endTimeStr = null;
    /**
     * Null until setEffect is called; getEffect shows how that null is read.
     */
    private Long effect = null;
    private  String startTimeStr = null;
    private Long reportTimeType = null;

    public String getAPI_NAME() {
        return this.API_NAME;
    }

    /**
     * This unboxes the stored Long, and returns 0 while setEffect has not been given a
     * non-null value.
     */
    public long getEffect() {
        return this.effect == null ? 0L : this.effect.longValue();
    }

    public String getEndTimeStr() {
        return this.endTimeStr;
    }

    public String getExtMap() {
        return this.extMap;
    }

    public String getField() {
        return this.field;
    }

    /**
     * Like getEffect, this returns 0 while reportTimeType is null.
     */
    public long getReportTimeType() {
        return this.reportTimeType == null ? 0L : this.reportTimeType.longValue();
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

    /**
     * A null argument is stored as is, and getEffect then reads it back as 0.
     */
    public void setEffect(Long effect) {
        this.effect = effect;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public void setExtMap(String extMap) {
        this.extMap = extMap;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        this.NEED_ECODE = NEED_ECODE;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        this.NEED_SESSION = NEED_SESSION;
    }

    /**
     * Null is accepted here, and it makes getReportTimeType return 0 again.
     */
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
