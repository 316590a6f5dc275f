/*
 * Describes a batch query for trainings; the batch size and the call settings are private fields
 * reached through getter and setter pairs.
 */
package com.taobao.kepler.network.request;

/**
 * 批量查询课程
 */
public class FindtraininglistbatchRequest extends BaseRequest{


    /**
     * Read through getAPI_NAME and replaceable per instance with setAPI_NAME.
     */
    private String API_NAME="mtop.kepler.trainingservice.findtraininglistbatch";

    private String VERSION="1.0";

    private boolean NEED_ECODE=true;

    private boolean NEED_SESSION=true;

    /**
     * Null until setExtMap assigns it.
     */
    private String extMap=null;

    /**
     * Starts at 0; setPageSize stores any value unchecked, so the caller chooses the batch size.
     */
    private long pageSize = 0;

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

    public long getPageSize() {
        return pageSize;
    }

    public void setPageSize(long pageSize) {
        this.pageSize = pageSize;
    }
}
