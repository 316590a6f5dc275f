/*
 * Request for the target service's list condition data; as in the adzone request, its private API
 * name, version, flags and extMap are exposed through getters and setters.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class ZzGetCrowdListConditionDataRequest extends BaseRequest {
    private String API_NAME = "mtop.kepler.MZZTargetService.getListConditionData";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String extMap = null;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public String getExtMap() {
        return extMap;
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
     * Overwrites the service method name this request reports, so the new value is what later
     * getAPI_NAME calls on this instance return.
     */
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
