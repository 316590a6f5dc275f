package com.taobao.kepler.network.request;

/**
 * Parameter holder for the weekly-report ad-group chart API. It carries the same time window and
 * comparedWeekType as the weekly-report request, plus an adgroupList string and a field string.
 * All of them are plain get/set properties with no validation, and the API name, version and flags
 * start preset.
 */
public class GetweeklyreportadgroupchartRequest extends BaseRequest {
    private String API_NAME = "mtop.kepler.accountservice.getweeklyreportadgroupchart";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String extMap = null;
    /**
     * The ad-group list travels as one string, not a collection, so any joining or encoding is
     * done by the caller before setAdgroupList.
     */
    private String adgroupList = null;
    private String endTimeStr = null;
    /**
     * A primitive long, so an unset request carries 0 rather than nothing.
     */
    private long comparedWeekType = 0;
    private String startTimeStr = null;
    /**
     * Left null unless setField is called, and stored verbatim when it is.
     */
    private String field = null;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public String getAdgroupList() {
        return adgroupList;
    }

    public long getComparedWeekType() {
        return comparedWeekType;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public String getExtMap() {
        return extMap;
    }

    public String getField() {
        return field;
    }

    public String getStartTimeStr() {
        return startTimeStr;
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

    public void setAdgroupList(String AAdgroupList) {
        adgroupList = AAdgroupList;
    }

    public void setComparedWeekType(long AComparedWeekType) {
        comparedWeekType = AComparedWeekType;
    }

    public void setEndTimeStr(String AEndTimeStr) {
        endTimeStr = AEndTimeStr;
    }

    public void setExtMap(String AextMap) {
        extMap = AextMap;
    }

    public void setField(String AField) {
        field = AField;
    }

    public void setNEED_ECODE(boolean ANEED_ECODE) {
        NEED_ECODE = ANEED_ECODE;
    }

    public void setNEED_SESSION(boolean ANEED_SESSION) {
        NEED_SESSION = ANEED_SESSION;
    }

    public void setStartTimeStr(String AStartTimeStr) {
        startTimeStr = AStartTimeStr;
    }

    public void setVERSION(String AVERSION) {
        VERSION = AVERSION;
    }

}
