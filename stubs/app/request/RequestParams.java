// Stand-in for the mini-app SDK's mtop request parameters (app.request.RequestParams): the api name,
// version, login flag and the data map (toMap) that RequestClient sends.
package app.request;

import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {
    public String api;
    public String version = "1.0";
    public boolean needLogin;
    public List<String> ignoreParams;
    protected String appId;
    protected Bundle startParams;

    public RequestParams() {
    }

    public RequestParams(String appId, Bundle startParams) {
        this.appId = appId;
        this.startParams = startParams;
    }

    public String getAppId() {
        return appId;
    }

    /** The request's data; subclasses put their fields here. */
    public Map<String, Object> toMap() {
        return new HashMap<>();
    }
}
