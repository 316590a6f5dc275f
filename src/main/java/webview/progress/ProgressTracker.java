/*
 * Turns raw page progress into the value shown to the user, polled through webViewProgress. A
 * change of view hash resets the timing and the progress. While progress is below 100, each poll
 * posts a main-thread read of getProgress, so the returned value lags one poll behind. The shown
 * value stays one below the raw progress until 100 has been reached and a wait derived from
 * getRealPercent has passed.
 */
package webview.progress;

import android.view.View;

import app.log3.DebugLog;
import clock.SystemClock2;
import executor.AppExecutor;

public abstract class ProgressTracker implements WebProgressSource {
    //开始加载时间
    public long startTime;
    //上次加载到100%的时间
    public long lastProgressTime;
    public int progress = 0;
    public int lastUrlHash = 0;

    @Override
    public abstract boolean isWebView(View webView);

    public abstract int getProgress(View webView);

    @Override
    public int webViewProgress(final View webView) {
        if (webView.hashCode() != lastUrlHash) {
            lastUrlHash = webView.hashCode();
            //webView改变了,重新计时
            progress = 0;
            startTime = SystemClock2.currentTimeMillis();
            lastProgressTime = 0;
            return progress;
        }

        if (progress != 100) {
            AppExecutor.instance().mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Skips the read if another view was polled before this runnable ran.
                    if (webView.hashCode() != lastUrlHash) {
                        return;
                    }
                    try {
                        progress = getProgress(webView);
                        if (progress == 100) {
                            lastProgressTime = SystemClock2.currentTimeMillis();
                        }
                    } catch (Exception e) {
                        DebugLog.throwException(e);
                        progress = 0;
                    }
                }
            });
        }

        //用户看到实际progress
        long now = SystemClock2.currentTimeMillis();
        float realPercent = getRealPercent();
        // Example: if the load took 4 ms, the factor is (10-4)*1.5/10 = 0.9 and 100 shows once 3.6
        // ms have passed after it was reached; at 10 ms or more the factor is 0 and 100 shows at
        // once.
        if (lastProgressTime != 0
                && (now - lastProgressTime) > realPercent * (lastProgressTime - startTime)) {
            return progress;
        }
        return Math.max(0, progress - 1);
    }

    private float getRealPercent() {
        long cost = lastProgressTime - startTime;
        //防止陷入99%
        long max = 10;
        return (max - Math.min(max, cost)) * 1.5f / max;
    }
}
