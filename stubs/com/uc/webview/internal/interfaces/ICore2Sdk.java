// Stand-in for the UC web core's core-to-SDK channel (com.uc.webview.internal.interfaces.ICore2Sdk).
// Until the SDK side sets one, Instance.get() gives a plain one: posted tasks run in order on one
// background thread, statuses and page views go to the log.
package com.uc.webview.internal.interfaces;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public interface ICore2Sdk {
    void postTask(String name, Runnable task);

    Object invoke(int id, Object[] params);

    void onActivityStatus(int status);

    void onPageView(int type, String url);

    void onInitStatus(int stage, boolean done);

    final class Instance {
        private static volatile ICore2Sdk instance;

        public static void set(ICore2Sdk sdk) {
            instance = sdk;
        }

        public static ICore2Sdk get() {
            if (instance == null) {
                synchronized (Instance.class) {
                    if (instance == null) {
                        instance = new Plain();
                    }
                }
            }
            return instance;
        }
    }

    final class Plain implements ICore2Sdk {
        private final ExecutorService tasks = Executors.newSingleThreadExecutor();

        @Override
        public void postTask(String name, Runnable task) {
            tasks.execute(task);
        }

        @Override
        public Object invoke(int id, Object[] params) {
            return null;
        }

        @Override
        public void onActivityStatus(int status) {
            Log.d("Core2Sdk", "activity status " + status);
        }

        @Override
        public void onPageView(int type, String url) {
            Log.d("Core2Sdk", "page view " + type + " " + url);
        }

        @Override
        public void onInitStatus(int stage, boolean done) {
            Log.d("Core2Sdk", "init stage " + stage + " done " + done);
        }
    }
}
