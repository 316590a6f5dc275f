/*
 * Describes the mtop.kepler.MZZAccountService.findAccountRptHourlyData call with a field name and
 * start and end time strings, each kept in a private field behind a plain getter and setter.
 * Compared with the daily request it carries no effect or report time type. The call name, version
 * and ecode and session flags are also settable, so a caller can change what identifies the call
 * after construction.
 */
package com.taobao.kepler.network.request;

public class ZzFindAccountRptHourlyDataRequest extends BaseRequest {
    public ZzFindAccountRptHourlyDataRequest() {
    }
    private String API_NAME = "mtop.kepler.MZZAccountService.findAccountRptHourlyData";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private  String extMap = null;
    /**
     * All three parameters start null and are stored unchanged; no format or order is checked for
     * the time strings.
     */
    private  String field = null;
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

    public String getField() {
        return this.field;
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

    public void setField(String field) {
        this.field = field;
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
