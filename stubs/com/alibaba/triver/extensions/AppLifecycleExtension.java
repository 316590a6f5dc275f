// Stand-in for the mini-app container's app-lifecycle extension (com.alibaba.triver.extensions.AppLifecycleExtension):
// it remembers the app that was last started or resumed as the current app until that app exits.
package com.alibaba.triver.extensions;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.point.app.AppExitPoint;
import com.alibaba.ariver.app.api.point.app.AppResumePoint;
import com.alibaba.ariver.app.api.point.app.AppStartPoint;

import java.lang.ref.WeakReference;

public class AppLifecycleExtension implements AppStartPoint, AppResumePoint, AppExitPoint {
    private static WeakReference<App> currentApp;

    public static App getCurrentApp() {
        WeakReference<App> ref = currentApp;
        return ref != null ? ref.get() : null;
    }

    @Override
    public void onAppStart(App app) {
        currentApp = new WeakReference<>(app);
    }

    @Override
    public void onAppResume(App app) {
        currentApp = new WeakReference<>(app);
    }

    @Override
    public void onAppExit(App app) {
        if (getCurrentApp() == app) {
            currentApp = null;
        }
    }

    @Override
    public void onInitialized() {
    }

    @Override
    public void onFinalized() {
    }
}
