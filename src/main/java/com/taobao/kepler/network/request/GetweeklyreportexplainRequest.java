/*
 * Parameter holder for the weekly-report explanation API. Its fields and accessors match the
 * weekly-report request one for one; only API_NAME differs. Getters return fields as stored and
 * setters assign without checks.
 */
package com.taobao.kepler.network.request;

public class GetweeklyreportexplainRequest extends BaseRequest {
    private String API_NAME = "mtop.kepler.accountservice.getweeklyreportexplain";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String extMap = null;
    /**
     * Start and end strings default to null and are stored verbatim by their setters. Nothing here
     * checks that start precedes end.
     */
    private String endTimeStr = null;
    /**
     * Defaults to 0 when setComparedWeekType is never called, since the field is a primitive long.
     */
    private long comparedWeekType = 0;
    private String startTimeStr = null;

    public String getAPI_NAME() {
        return API_NAME;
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

    public void setComparedWeekType(long AComparedWeekType) {
        comparedWeekType = AComparedWeekType;
    }

    public void setEndTimeStr(String AEndTimeStr) {
        endTimeStr = AEndTimeStr;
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

    public void setStartTimeStr(String AStartTimeStr) {
        startTimeStr = AStartTimeStr;
    }

    public void setVERSION(String AVERSION) {
        VERSION = AVERSION;
    }

}
