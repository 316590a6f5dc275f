/*
 * Parameter holder for the training replay-count increment API, which is identified by a single
 * trainingId. It has no extMap field; the other fields are the preset API name, version and two
 * flags.
 */
package com.taobao.kepler.network.request;

public class IncrementreplaycountRequest extends BaseRequest {
    private String API_NAME = "mtop.kepler.trainingservice.incrementreplaycount";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    /**
     * A primitive long defaulting to 0, so a request built without setTrainingId carries id 0.
     */
    private long trainingId = 0;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public long getTrainingId() {
        return trainingId;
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

    public void setNEED_ECODE(boolean ANEED_ECODE) {
        NEED_ECODE = ANEED_ECODE;
    }

    public void setNEED_SESSION(boolean ANEED_SESSION) {
        NEED_SESSION = ANEED_SESSION;
    }

    public void setTrainingId(long AtrainingId) {
        trainingId = AtrainingId;
    }

    public void setVERSION(String AVERSION) {
        VERSION = AVERSION;
    }

}
