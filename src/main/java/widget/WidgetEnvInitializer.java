/*
 * Steps the shared init status to 1 and then 2, telling the callback after each step; a null
 * application only reports failure and leaves the status as it was.
 */
package widget;

import android.app.Application;

import utils.TriverInitializer;

/**
 * Sets up the mini-app environment a widget needs before its first render.
 */
public class WidgetEnvInitializer {
    public static synchronized void init(Application application, TriverInitializer.InitCallback callback) {
        if (application == null) {
            if (callback != null) {
                callback.onInitFail();
            }
            return;
        }
        // Each status is set before its callback runs, so a callback that reads getInitStatus sees
        // the matching level.
        TriverInitializer.setInitStatus(1);
        if (callback != null) {
            callback.onNecessaryInitSuccess();
        }
        TriverInitializer.setInitStatus(2);
        if (callback != null) {
            callback.onCompleteInitSuccess();
        }
    }
}
