/*
 * Holds a message-summary query whose only parameter is an extMap string. That string, the API
 * name, the version and both flags each sit in a private field with its own getter and setter.
 */
package com.taobao.kepler.network.request;

/**
 * API to find message summary.
 */
public class FindMessageSummaryRequest extends BaseRequest {
    private String API_NAME = "mtop.kepler.ZZMessageService.findMessageSummary";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    /**
     * Both flags start true and can be switched off only through their setters, because the fields
     * are private.
     */
    private boolean NEED_SESSION = true;

    /**
     * Null by default, so a summary request with no extra parameters leaves it unset.
     */
    private String extMap = null;

    public String getAPI_NAME() {
        return this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        return this.VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return this.NEED_SESSION;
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
