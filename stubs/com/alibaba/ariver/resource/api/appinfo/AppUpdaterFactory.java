// Stand-in for the mini-app container's updater lookup (com.alibaba.ariver.resource.api.appinfo.AppUpdaterFactory):
// the app-info service is not shipped, so no app has an updater (callers log that and go on).
package com.alibaba.ariver.resource.api.appinfo;

import android.os.Bundle;

public class AppUpdaterFactory {
    public static IAppUpdater createUpdater(String appId, Bundle startParams) {
        return null;
    }
}
