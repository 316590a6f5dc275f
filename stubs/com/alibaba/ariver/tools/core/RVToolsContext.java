// Stand-in for the dev-tools session state (com.alibaba.ariver.tools.core.RVToolsContext).
package com.alibaba.ariver.tools.core;

import android.os.Bundle;

public class RVToolsContext {
    private RVToolsStartParam startParam;
    private NetWorkConfig netWorkConfig;

    public RVToolsStartParam getRVToolsStartParam() {
        return startParam;
    }

    public void setRVToolsStartParam(RVToolsStartParam startParam) {
        this.startParam = startParam;
    }

    public NetWorkConfig getNetWorkConfig() {
        return netWorkConfig;
    }

    public void setNetWorkConfig(NetWorkConfig netWorkConfig) {
        this.netWorkConfig = netWorkConfig;
    }

    public boolean isNetWorkMode() {
        return startParam != null && startParam.getStartMode() == RVToolsStartMode.NETWORK;
    }

    /** The device id the server gave at handshake, or null before it. */
    public String getDeviceId() {
        return netWorkConfig == null ? null : netWorkConfig.getDeviceId();
    }

    public Bundle getStartParam() {
        return startParam == null ? new Bundle() : startParam.getTinyAppStartClientBundle().startParams;
    }
}
