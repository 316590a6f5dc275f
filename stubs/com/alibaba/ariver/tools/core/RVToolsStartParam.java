// Stand-in for the dev-tools start parameters (com.alibaba.ariver.tools.core.RVToolsStartParam):
// the app being debugged, how the tools start and the client's start bundle.
package com.alibaba.ariver.tools.core;

import android.os.Bundle;

import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.tools.core.permission.Role;

public class RVToolsStartParam {
    /** The client's start bundle, as the container got it. */
    public static class StartClientBundle {
        public Bundle startParams;

        public StartClientBundle(Bundle startParams) {
            this.startParams = startParams;
        }
    }

    private final String currentAppId;
    private final String appName;
    private final AppModel appModel;
    private final RVToolsStartMode startMode;
    private final Role role;
    private final StartClientBundle tinyAppStartClientBundle;

    public RVToolsStartParam(String currentAppId, String appName, AppModel appModel, RVToolsStartMode startMode,
                             Role role, Bundle startParams) {
        this.currentAppId = currentAppId;
        this.appName = appName;
        this.appModel = appModel;
        this.startMode = startMode;
        this.role = role;
        this.tinyAppStartClientBundle = new StartClientBundle(startParams == null ? new Bundle() : startParams);
    }

    public String getCurrentAppId() {
        return currentAppId;
    }

    public String getAppName() {
        return appName;
    }

    public AppModel getAppModel() {
        return appModel;
    }

    public RVToolsStartMode getStartMode() {
        return startMode;
    }

    public Role getRole() {
        return role;
    }

    public StartClientBundle getTinyAppStartClientBundle() {
        return tinyAppStartClientBundle;
    }
}
