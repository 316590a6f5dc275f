/*
 * Request for the adzone bind service's list condition data. Unlike most sibling requests, its API
 * name, version, flags and extMap are private and reachable only through the getter and setter
 * pairs below.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class ZzGetAdzoneListConditionDataRequest extends BaseRequest {
    private String API_NAME = "mtop.kepler.MZZAdzoneBindService.getListConditionData";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String extMap = null;
    public String getExtMap() {
        return this.extMap;
    }
    /**
     * extMap starts null, and this setter is the only way to give it a value.
     */
    public void setExtMap(String extMap) {
        this.extMap = extMap;
    }
    public String getVERSION() {
        return this.VERSION;
    }
    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }
    public String getAPI_NAME() {
        return this.API_NAME;
    }
    /**
     * Any value set here replaces the method name that later getAPI_NAME calls on this instance
     * return.
     */
    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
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

}
