// Stand-in for the mini-app container's app-info lookup key (com.alibaba.ariver.resource.api.models.AppInfoQuery).
package com.alibaba.ariver.resource.api.models;

public class AppInfoQuery {
    private final String appId;

    public AppInfoQuery(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
