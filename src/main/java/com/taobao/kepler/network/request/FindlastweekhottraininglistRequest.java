/*
 * Describes the query for last week's hot trainings within a time window given as two strings. The
 * API name, version, ecode and session flags are private fields reached through getters and
 * setters, while the window bounds are public fields.
 */
package com.taobao.kepler.network.request;

public class FindlastweekhottraininglistRequest extends BaseRequest{

    private String API_NAME="mtop.kepler.trainingservice.findlastweekhottraininglist";

    private String VERSION="1.0";

    private boolean NEED_ECODE=true;

    private boolean NEED_SESSION=true;

    private String extMap=null;

    /**
     * Null unless the caller assigns it; this class checks no date format, and the same holds for
     * startTimeStr below.
     */
    public String endTimeStr = null;

    public String startTimeStr = null;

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
}
