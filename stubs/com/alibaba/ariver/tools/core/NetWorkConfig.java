// Stand-in for the dev-tools connection settings (com.alibaba.ariver.tools.core.NetWorkConfig).
package com.alibaba.ariver.tools.core;

public class NetWorkConfig {
    private String webSocketUrl;
    private String deviceId;

    public String getWebSocketUrl() {
        return webSocketUrl;
    }

    public void setWebSocketUrl(String webSocketUrl) {
        this.webSocketUrl = webSocketUrl;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
