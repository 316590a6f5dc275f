// Stand-in for the analytics SDK (com.ut.mini.UTAnalytics): keeps the app description and the signed-in
// account (mInit marks that done); the default tracker writes events to the log.
package com.ut.mini;

import android.app.Application;
import android.util.Log;

public class UTAnalytics {
    // obfuscated static field that probes read to see that the SDK is present
    public static int a;
    private static final UTAnalytics INSTANCE = new UTAnalytics();
    // set once the app has described itself (init done in this process)
    private static boolean mInit;
    private final UTTracker defaultTracker = new UTTracker();
    private IUTApplication utApplication;

    public static UTAnalytics getInstance() {
        return INSTANCE;
    }

    public void setAppApplicationInstance(Application application, IUTApplication utApplication) {
        this.utApplication = utApplication;
        mInit = true;
        Log.i("UTAnalytics", "init channel=" + utApplication.getUTChannel() + " version=" + utApplication.getUTAppVersion());
    }

    public UTTracker getDefaultTracker() {
        return defaultTracker;
    }

    public void updateUserAccount(String nick, String userId, String openId) {
        Log.i("UTAnalytics", "updateUserAccount " + nick + " " + userId);
    }

    public void updateUserAccount(String nick, String userId) {
        updateUserAccount(nick, userId, null);
    }
}
