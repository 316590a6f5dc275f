// Stand-in for the monitoring SDK's idle tracker (com.alibaba.motu.watch.ApplicationIdleMonitor): idle when
// no activity is started.
package com.alibaba.motu.watch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ApplicationIdleMonitor implements Application.ActivityLifecycleCallbacks {
    private int started;

    public boolean isIdleStatus() {
        return started <= 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
