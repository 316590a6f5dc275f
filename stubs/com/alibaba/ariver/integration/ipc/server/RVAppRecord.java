// Stand-in for the mini-app engine's record of a running mini app (com.alibaba.ariver.integration.ipc.server.RVAppRecord): plain.
package com.alibaba.ariver.integration.ipc.server;

public class RVAppRecord {
    private final String appId;

    public RVAppRecord(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void finishClient() {
    }
}
