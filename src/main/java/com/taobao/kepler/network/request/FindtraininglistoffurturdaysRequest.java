/*
 * Describes the query for trainings within a number of coming days; the day count and the call
 * settings are private fields behind getter and setter pairs.
 */
package com.taobao.kepler.network.request;

/**
 * 查询未来及于指定天数内的课程列表
 */

public class FindtraininglistoffurturdaysRequest extends BaseRequest{
    private String API_NAME="mtop.kepler.trainingservice.findtraininglistoffurturdays";

    /**
     * Defaults to 1.0 until setVERSION replaces it.
     */
    private String VERSION="1.0";

    private boolean NEED_ECODE=true;

    private boolean NEED_SESSION=true;

    /**
     * Number of days ahead; starts at 0, and setDays stores any long unchanged, including 0 or
     * negatives.
     */
    private long days=0;

    /**
     * Null unless setExtMap is called.
     */
    private String extMap=null;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
    }

    public long getDays() {
        return days;
    }

    public void setDays(long days) {
        this.days = days;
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
