/*
 * Watches activity and memory-trim callbacks to tell SessionCenter when the app moves between
 * foreground and background. registerActivityLifecycle installs the two static listeners through
 * the context from AppRuntimeInfo.getContext(), so that context must be set before it is called. A
 * resumed activity calls SessionCenter.forground() when AppRuntimeInfo.isBackground is set. A
 * TRIM_MEMORY_UI_HIDDEN trim calls background() while that flag is clear. These callbacks only
 * read the flag and never write it.
 */
package anet.channel.util;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import anet.channel.AppRuntimeInfo;
import anet.channel.SessionCenter;

public class AppStateMonitor {

    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The flag check keeps resumes that come while the app is already in the foreground,
            // such as moving between activities, from signalling again.
            if (AppRuntimeInfo.isBackground) {
                SessionCenter.getInstance().forground();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }
    };

    private static ComponentCallbacks2 componentCallbacks = new ComponentCallbacks2() {
        public static final String TAG = "awcn.ComponentCallbacks2";

        @Override
        public void onTrimMemory(int level) {
            ALog.i(TAG, "onTrimMemory", null, "level", level);
            // Android sends TRIM_MEMORY_UI_HIDDEN once all of the app's UI is hidden, so this
            // level serves as the app-went-to-background signal.
            if (level == TRIM_MEMORY_UI_HIDDEN && !AppRuntimeInfo.isBackground) {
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
        // Activity lifecycle callbacks and ComponentCallbacks2 only exist from API 14, so older
        // devices get neither listener.
        if (Build.VERSION.SDK_INT >= 14) {
            ((Application) (AppRuntimeInfo.getContext().getApplicationContext())).registerActivityLifecycleCallbacks(lifecycleCallbacks);
            AppRuntimeInfo.getContext().registerComponentCallbacks(componentCallbacks);
        }
    }
}
