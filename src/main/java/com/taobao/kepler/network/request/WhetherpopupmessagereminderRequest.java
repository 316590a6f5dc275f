/*
 * Describes the mtop.kepler.messageservice.whetherpopupmessagereminder call, which carries no
 * business parameter beyond extMap. Each private field has a plain getter and setter, so every
 * value, including the call name and version, can be replaced after construction.
 */
package com.taobao.kepler.network.request;

public class WhetherpopupmessagereminderRequest extends BaseRequest {
    private String API_NAME = "mtop.kepler.messageservice.whetherpopupmessagereminder";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    /**
     * Null by default; setExtMap stores whatever it is given, null included, without checking.
     */
    private  String extMap = null;
    public WhetherpopupmessagereminderRequest() {
    }

    public String getAPI_NAME() {
        return this.API_NAME;
    }

    public String getExtMap() {
        return this.extMap;
    }

    public String getVERSION() {
        return this.VERSION;
    }

    public boolean isNEED_ECODE() {
        return this.NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return this.NEED_SESSION;
    }

    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
    }

    public void setExtMap(String extMap) {
        this.extMap = extMap;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        this.NEED_ECODE = NEED_ECODE;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        this.NEED_SESSION = NEED_SESSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }


}
