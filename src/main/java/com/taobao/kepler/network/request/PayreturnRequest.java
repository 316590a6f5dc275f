/*
 * Parameter holder for the pay-return API. It carries a single payResultParam string and an
 * optional extMap alongside the preset API name, version and two flags, each with a plain getter
 * and setter.
 */
package com.taobao.kepler.network.request;

public class PayreturnRequest extends BaseRequest {
    private String API_NAME = "mtop.kepler.msubwaycamppayservice.payreturn";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String extMap = null;
    /**
     * Held as one opaque string that setPayResultParam stores verbatim. Any encoding of the pay
     * result must be done before the call, and nothing here parses it.
     */
    private String payResultParam = null;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public String getExtMap() {
        return extMap;
    }

    public String getPayResultParam() {
        return payResultParam;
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

    public void setExtMap(String AextMap) {
        extMap = AextMap;
    }

    public void setNEED_ECODE(boolean ANEED_ECODE) {
        NEED_ECODE = ANEED_ECODE;
    }

    public void setNEED_SESSION(boolean ANEED_SESSION) {
        NEED_SESSION = ANEED_SESSION;
    }

    public void setPayResultParam(String ApayResultParam) {
        payResultParam = ApayResultParam;
    }

    public void setVERSION(String AVERSION) {
        VERSION = AVERSION;
    }

}
