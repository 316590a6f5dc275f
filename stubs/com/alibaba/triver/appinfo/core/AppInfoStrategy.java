// Stand-in for the mini-app engine's app-info request strategy (com.alibaba.triver.appinfo.core.AppInfoStrategy).
package com.alibaba.triver.appinfo.core;

public enum AppInfoStrategy {
    NONE, SYNC_LOAD, ASYNC_LOAD;

    public String getName() {
        return name();
    }
}
