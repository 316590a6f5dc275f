// Stand-in for the platform SDK's Pangu lifecycle application (com.taobao.android.lifecycle.PanguApplication):
// an Application that tells registered callbacks when the app as a whole (across its activities)
// is created, comes to the foreground, goes to the background and loses its last activity.
package com.taobao.android.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

public class PanguApplication extends Application {

    public interface CrossActivityLifecycleCallback {
        void onCreated(Activity activity);

        void onStarted(Activity activity);

        void onStopped(Activity activity);

        void onDestroyed(Activity activity);
    }

    private final CopyOnWriteArrayList<CrossActivityLifecycleCallback> crossCallbacks = new CopyOnWriteArrayList<>();
    private int createdCount;
    private int startedCount;
    private boolean tracking;

    public void registerCrossActivityLifecycleCallback(CrossActivityLifecycleCallback callback) {
        if (callback == null) {
            return;
        }
        crossCallbacks.add(callback);
        if (!tracking) {
            tracking = true;
            registerActivityLifecycleCallbacks(new Tracker());
        }
    }

    public void unregisterCrossActivityLifecycleCallback(CrossActivityLifecycleCallback callback) {
        crossCallbacks.remove(callback);
    }

    private class Tracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (createdCount++ == 0) {
                for (CrossActivityLifecycleCallback c : crossCallbacks) {
                    c.onCreated(activity);
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (startedCount++ == 0) {
                for (CrossActivityLifecycleCallback c : crossCallbacks) {
                    c.onStarted(activity);
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedCount > 0 && --startedCount == 0) {
                for (CrossActivityLifecycleCallback c : crossCallbacks) {
                    c.onStopped(activity);
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (createdCount > 0 && --createdCount == 0) {
                for (CrossActivityLifecycleCallback c : crossCallbacks) {
                    c.onDestroyed(activity);
                }
            }
        }
    }
}
