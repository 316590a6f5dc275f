// Stand-in for the mini-app kit's app helpers (com.alibaba.triver.kit.api.utils.AppManagerUtils):
// the launch session id kept in an app's start params.
package com.alibaba.triver.kit.api.utils;

import android.os.Bundle;

import com.alibaba.ariver.app.api.App;

public class AppManagerUtils {
    private static final String KEY_SESSION_ID = "sessionId";

    public static String getSessionId(App app) {
        return app == null ? null : getSessionId(app.getStartParams());
    }

    public static String getSessionId(com.alibaba.ariver.app.api.Page page) {
        return page == null ? null : getSessionId(page.getApp());
    }

    public static String getSessionId(Bundle startParams) {
        return startParams == null ? null : startParams.getString(KEY_SESSION_ID);
    }

    public static void setSessionId(String sessionId, Bundle startParams) {
        if (startParams != null) {
            startParams.putString(KEY_SESSION_ID, sessionId);
        }
    }

    /** The engine's record of the running app, by its app id (none while no app runs). */
    public static com.alibaba.ariver.integration.ipc.server.RVAppRecord getAppRecord(App app) {
        if (app == null) {
            return null;
        }
        java.util.List<com.alibaba.ariver.integration.ipc.server.RVAppRecord> records =
                com.alibaba.ariver.integration.RVMain.getAppRecords(app.getAppId());
        return records.isEmpty() ? null : records.get(0);
    }
}
