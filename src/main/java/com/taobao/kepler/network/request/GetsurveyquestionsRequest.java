/*
 * Holds the parameters of one call to the survey-questions API. A caller sets surveyGroup and, if
 * needed, extMap. The API name, version and both flags start preset for this endpoint. Every field
 * has a getter and setter that read or assign it with no checks.
 */
package com.taobao.kepler.network.request;

public class GetsurveyquestionsRequest extends BaseRequest {
    private String API_NAME = "mtop.kepler.msubwaycampsurveyservice.getsurveyquestions";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String extMap = null;
    /**
     * Stays 0 until setSurveyGroup is called, so an unset request carries group 0.
     */
    private long surveyGroup = 0;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public String getExtMap() {
        return extMap;
    }

    public long getSurveyGroup() {
        return surveyGroup;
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

    /**
     * Replaces the preset endpoint name for this object only, since API_NAME is an instance field
     * rather than a static one.
     */
    public void setAPI_NAME(String AAPI_NAME) {
        API_NAME = AAPI_NAME;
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

    public void setSurveyGroup(long AsurveyGroup) {
        surveyGroup = AsurveyGroup;
    }

    public void setVERSION(String AVERSION) {
        VERSION = AVERSION;
    }

}
