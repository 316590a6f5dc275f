/*
 * Request base that sets the version to "1.0" and exposes the request settings through getters and
 * setters. The API name and version are fields declared in BaseRequest. The encode and session
 * flags are declared here and default to true.
 */
package com.taobao.kepler.editor;

import com.taobao.kepler.network.request.BaseRequest;

/**
 * Internal interface for MTop Entity interchange
 * To let mtop see who I am
 */
public class KBaseRequest extends BaseRequest {
    public KBaseRequest() {
        // Overrides whatever version BaseRequest sets, so every subclass starts at "1.0" unless it
        // calls setVERSION.
        VERSION = "1.0";
    }

    public String getAPI_NAME() {
        return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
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

    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
}
