/*
 * Holds the parameters of the mtop.kepler.msubwaycamppayservice.payurlrequestparam call. The API
 * name, version 1.0 and the NEED_ECODE and NEED_SESSION flags start with fixed values, and the
 * caller supplies applyId and, if needed, extMap through plain setters. Each getter returns the
 * field exactly as it was last set, and no setter checks its input.
 */
package com.taobao.kepler.network.request;

public class PayurlrequestparamRequest extends BaseRequest {
    private String API_NAME = "mtop.kepler.msubwaycamppayservice.payurlrequestparam";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String extMap = null;
    /**
     * Stays 0 until setApplyId is called, and the setter accepts 0 and negative ids as well.
     */
    private long applyId = 0;


    public String getAPI_NAME() {
        return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
    }

    public long getApplyId() {
        return applyId;
    }

    public void setApplyId(long applyId) {
        this.applyId = applyId;
    }

    public String getExtMap() {
        return extMap;
    }

    public void setExtMap(String extMap) {
        this.extMap = extMap;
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
}
