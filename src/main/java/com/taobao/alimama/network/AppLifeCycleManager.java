/*
 * initRetryInfo records which download to retry, each startRetry posts one delayed beginDownload
 * on the main thread, and stopRetry cancels pending posts and forgets the download. The three
 * methods share url, version and the retry count under the instance lock.
 */
package com.taobao.alimama.network;

import android.os.Handler;
import android.os.Looper;

/** Retries a failed JS-service download a few times, waiting longer each time. */
public class AppLifeCycleManager {
    private static final int MAX_RETRIES = 3;
    private static final long FIRST_DELAY_MS = 5000;
    private static volatile AppLifeCycleManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String url;
    private String version;
    private int retries;

    public static AppLifeCycleManager getInstance() {
        if (instance == null) {
            instance = new AppLifeCycleManager();
        }
        return instance;
    }

    /** A new url or version starts a fresh count; a retry of the same download keeps it. */
    public synchronized void initRetryInfo(String url, String version) {
        // url and version must not be null, because equals is called on them.
        if (!url.equals(this.url) || !version.equals(this.version)) {
            this.url = url;
            this.version = version;
            retries = 0;
        }
    }

    public synchronized void startRetry() {
        if (url == null || retries >= MAX_RETRIES) {
            return;
        }
        // The values are copied so that a later initRetryInfo or stopRetry cannot change what an
        // already pending post downloads.
        final String retryUrl = url;
        final String retryVersion = version;
        // The wait doubles with each attempt: retries 0, 1 and 2 give 5000, 10000 and 20000 ms,
        // and at 3 the check above stops further retries.
        long delay = FIRST_DELAY_MS << retries;
        retries++;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                JsServiceDownloader.getInstance().beginDownload(retryVersion, retryUrl);
            }
        }, delay);
    }

    public synchronized void stopRetry() {
        // A null token removes every callback this handler has posted, so any retry still waiting
        // is dropped.
        handler.removeCallbacksAndMessages(null);
        url = null;
        version = null;
        retries = 0;
    }
}
