/*
 * Describes the query for trainings derived from an original training; the training id and the
 * call settings are private fields behind getter and setter pairs.
 */
package com.taobao.kepler.network.request;

/**
 * 根据原课程id查询相应衍生课程
 */

public class FindrelationtraininglistbyoriginidRequest extends BaseRequest{

    /**
     * Changed only through setAPI_NAME; each new instance starts with this default.
     */
    private String API_NAME="mtop.kepler.trainingservice.findrelationtraininglistbyoriginid";

    private String VERSION="1.0";

    private boolean NEED_ECODE=true;

    private boolean NEED_SESSION=true;

    /**
     * Null by default; setExtMap accepts any string, including null.
     */
    private String extMap=null;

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

    /**
     * Id of the original training; starts at 0, and setTrainingId stores it without any check.
     */
    private long trainingId = 0;

    public long getTrainingId() {
        return trainingId;
    }

    public void setTrainingId(long trainingId) {
        this.trainingId = trainingId;
    }

}
