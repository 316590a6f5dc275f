/*
 * Parameter holder for the widget-data API. It carries a productLine string and an optional extMap
 * alongside the preset API name, version and two flags. Each field has a getter and setter that do
 * no checking.
 */
package com.taobao.kepler.network.request;

public class GetwidgetdataRequest extends BaseRequest {
    private String API_NAME = "mtop.kepler.accountservice.getwidgetdata";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String extMap = null;
    /**
     * Has no initializer but, as an object field, still starts null. setProductLine is the only
     * method here that assigns it.
     */
    private String productLine;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public String getExtMap() {
        return extMap;
    }

    public String getProductLine() {
        return productLine;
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

    public void setProductLine(String AProductLine) {
        productLine = AProductLine;
    }

    public void setVERSION(String AVERSION) {
        VERSION = AVERSION;
    }

}
