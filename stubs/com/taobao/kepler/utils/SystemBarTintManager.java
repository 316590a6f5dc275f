// Stands in for the SystemBarTint library's SystemBarTintManager (com.readystatesoftware.systembartint,
// not in the offline repository), which SysUtils uses from its own package: the status bar is tinted
// through the platform window.
package com.taobao.kepler.utils;

import android.app.Activity;
import android.view.WindowManager;

public class SystemBarTintManager {
    private final Activity activity;
    private boolean statusBarTintEnabled;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
    }

    public void setStatusBarTintColor(int color) {
        if (!statusBarTintEnabled) {
            return;
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
