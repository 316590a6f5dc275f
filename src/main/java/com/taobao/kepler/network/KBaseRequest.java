/*
 * Describes a request that defaults to API version "1.0" and to needing both an ecode and a
 * session, with accessors for the API name, the version and these two flags.
 */
package com.taobao.kepler.network;

import com.taobao.kepler.network.request.BaseRequest;

public class KBaseRequest extends BaseRequest {

    /**
     * Both flags start true, so a request opts out only by calling its setter with false.
     */
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    public KBaseRequest() {
        VERSION = "1.0";
    }

    public String getAPI_NAME() {
        return API_NAME;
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

    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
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
