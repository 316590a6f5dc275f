/*
 * Parameter holder for the lottery add-award-count API. It carries an activityId and a guideId
 * with the usual preset API name, version and flags. All fields are private and have plain getters
 * and setters.
 */
package com.taobao.kepler.network.request;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Implements the SDK's IMTOPDataObject interface directly instead of extending BaseRequest, so
 * nothing is inherited from BaseRequest.
 */
public class LotteryserviceAddAwardCountRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.kepler.lotteryservice.addAwardCount";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String extMap = null;
    /**
     * activityId is a primitive long defaulting to 0, while guideId is a String defaulting to
     * null, so only guideId can be absent.
     */
    private long activityId = 0;
    private String guideId = null;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public long getActivityId() {
        return activityId;
    }

    public String getExtMap() {
        return extMap;
    }

    public String getGuideId() {
        return guideId;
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

    public void setActivityId(long AactivityId) {
        activityId = AactivityId;
    }

    public void setExtMap(String AextMap) {
        extMap = AextMap;
    }

    public void setGuideId(String AguideId) {
        guideId = AguideId;
    }

    public void setNEED_ECODE(boolean ANEED_ECODE) {
        NEED_ECODE = ANEED_ECODE;
    }

    public void setNEED_SESSION(boolean ANEED_SESSION) {
        NEED_SESSION = ANEED_SESSION;
    }

    public void setVERSION(String AVERSION) {
        VERSION = AVERSION;
    }

}
