/*
 * Moves the session layer between foreground and background by watching app lifecycle signals. A
 * resumed activity while the global background flag is set calls SessionCenter forground(), and a
 * memory-trim callback at the UI-hidden level while the flag is clear calls background(). Nothing
 * happens until registerActivityLifecycle() attaches both static callback objects to the context
 * held by GlobalConfig.
 */
package anet.channel.util;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import anet.channel.SessionCenter;
import anet.channel.GlobalConfig;

public class LifecycleHelper {

    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Checking the flag first means resuming one activity after another while already in
            // the foreground makes no extra call.
            if (GlobalConfig.isBackground) {
                SessionCenter.getInstance().forground();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    private static ComponentCallbacks2 componentCallbacks = new ComponentCallbacks2() {
        public final static String TAG = "awcn.ComponentCallbacks2";

        @Override
        public void onTrimMemory(int level) {
            ALog.i(TAG, "onTrimMemory", null, "level", level);
            // TRIM_MEMORY_UI_HIDDEN is delivered when the app's whole UI goes out of view, so this
            // is the background signal; other trim levels are only logged.
            if (level == TRIM_MEMORY_UI_HIDDEN && !GlobalConfig.isBackground) {
                SessionCenter.getInstance().background();
            }
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {

        }

        @Override
        public void onLowMemory() {

        }
    };

    public static void registerActivityLifecycle() {
        // Activity lifecycle callbacks exist only from API 14, so on older devices neither
        // callback is registered and no switch ever fires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ((Application) GlobalConfig.getContext().getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
            GlobalConfig.getContext().registerComponentCallbacks(componentCallbacks);
        }
    }
}
