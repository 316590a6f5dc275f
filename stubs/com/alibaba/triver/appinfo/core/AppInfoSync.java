// Stand-in for the mini-app kit's app-info freshness check (com.alibaba.triver.appinfo.core.AppInfoSync):
// the app-info service is not shipped, so no request is due (NONE).
package com.alibaba.triver.appinfo.core;

public class AppInfoSync {
    public static AppInfoStrategy checkAppInfo(String appId, String version) {
        return AppInfoStrategy.NONE;
    }
}
