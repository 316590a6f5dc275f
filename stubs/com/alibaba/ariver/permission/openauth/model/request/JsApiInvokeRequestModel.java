// Stand-in for the mini-app container's open-auth request model
// (com.alibaba.ariver.permission.openauth.model.request.JsApiInvokeRequestModel): the app it asks for.
package com.alibaba.ariver.permission.openauth.model.request;

public class JsApiInvokeRequestModel {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
