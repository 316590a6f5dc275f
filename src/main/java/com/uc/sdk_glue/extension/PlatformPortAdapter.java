/*
 * Singleton platform port that turns app lifecycle and memory events into core signals. Destroy,
 * pause, resume, screen lock and unlock each pass one code to both global settings and
 * CoreSdkBridge: 3, 1, 2, 4 and 5. Pause and resume also reach every registered WebView. Pause and
 * lock set a pressure level of 2 and start a main-thread report loop. The loop fires after 200 ms
 * and then every 60 s until resume or unlock sets the level to 0 and cancels it. Memory signals
 * are sent only while the WebView registry reports itself registered.
 */
package com.uc.sdk_glue.extension;

import android.os.Handler;
import android.os.Looper;

import com.uc.sdk_glue.webkit.WebViewAdapter2;
import com.uc.webview.internal.interfaces.IPlatformPort;

import java.util.ArrayList;
import java.util.Iterator;

public final class PlatformPortAdapter implements IPlatformPort {

    /**
     * Created lazily by the synchronized getInstance; the private constructor keeps this the only
     * instance.
     */
    private static volatile PlatformPortAdapter instance;
    /**
     * Null until the first pause or lock, then 2 while in background or locked and 0 after resume
     * or unlock.
     */
    private Integer pressureLevel;
    Handler handler;
    /**
     * Set only when pause or lock schedules the first run, so that run reports through c() and
     * later runs through b().
     */
    private boolean repeatPending = false;
    private final Runnable repeatReportTask =
            this::repeatMemoryReport;

    /**
     * Runs on the main looper, reports only when registered and a level is known, then reschedules
     * itself. The chain continues until onResume or onScreenUnLock removes it.
     */
    public final void repeatMemoryReport() {
        org.chromium.base.n0_2.c("PlatformPortAdapter", "repeat report memory pressure: " + pressureLevel);
        if (WebViewRegistryHolder.INSTANCE.isRegistered() && pressureLevel != null) {
            if (repeatPending) {
                org.chromium.base.memory.g_2.f.c(pressureLevel);
            } else {
                org.chromium.base.memory.g_2.f.b(pressureLevel);
            }
        }
        repeatPending = false;
        // Removing before posting leaves at most one pending copy of the task.
        handler.removeCallbacks(repeatReportTask);
        handler.postDelayed(repeatReportTask, 60_000);
    }

    @Override
    public Object invoke(int id, Object[] args) {
        // Every id returns null; no extension calls are handled.
        return null;
    }

    @Override
    public void onDestroy() {
        org.chromium.base.global_settings.e_2.a(3);
        CoreSdkBridge.notifyActivityStatus(3);
    }

    @Override
    public void onLowMemory() {
        if (!WebViewRegistryHolder.INSTANCE.isRegistered()) {
            return;
        }
        // A low-memory signal is reported as level 2, the same level used while paused or locked.
        org.chromium.base.memory.g_2.f.b(2);
    }

    @Override
    public void onOrientationChanged() {
    }

    @Override
    public void onPause() {
        ArrayList<WebViewAdapter2> webViews =
                (ArrayList<WebViewAdapter2>) WebViewRegistryHolder.INSTANCE.copyWebViews();
        Iterator<WebViewAdapter2> webViewItr = webViews.iterator();
        while (webViewItr.hasNext()) {
            WebViewAdapter2 v = webViewItr.next();
            // Null entries in the registry list are skipped.
            if (v != null) {
                v.onPause();
            }
        }

        pressureLevel = 2;
        // If a report is already pending, a second pause or lock neither restarts the 200 ms delay
        // nor marks a first run again.
        if (!handler.hasCallbacks(repeatReportTask)) {
            this.repeatPending = true;
            handler.postDelayed(repeatReportTask, 200);
        }

        org.chromium.base.global_settings.e_2.a(1);
        CoreSdkBridge.notifyActivityStatus(1);
    }

    @Override
    public void onResume() {
        ArrayList<WebViewAdapter2> webViews =
                (ArrayList<WebViewAdapter2>) WebViewRegistryHolder.INSTANCE.copyWebViews();
        Iterator<WebViewAdapter2> webViewItr = webViews.iterator();
        while (webViewItr.hasNext()) {
            WebViewAdapter2 v = webViewItr.next();
            if (v != null) {
                v.onResume();
            }
        }
        // Level 0 plus removing the task stops further reports until the next pause or lock.
        pressureLevel = 0;
        handler.removeCallbacks(repeatReportTask);
        org.chromium.base.global_settings.e_2.a(2);
        CoreSdkBridge.notifyActivityStatus(2);
    }

    @Override
    public void onScreenLock() {
        pressureLevel = 2;
        if (!handler.hasCallbacks(repeatReportTask)) {
            this.repeatPending = true;
            handler.postDelayed(repeatReportTask, 200);
        }

        org.chromium.base.global_settings.e_2.a(4);
        CoreSdkBridge.notifyActivityStatus(4);
    }

    @Override
    public void onScreenUnLock() {
        pressureLevel = 0;
        handler.removeCallbacks(repeatReportTask);

        org.chromium.base.global_settings.e_2.a(5);
        CoreSdkBridge.notifyActivityStatus(5);
    }

    @Override
    public void onTrimMemory(int originLevel) {
        if (!WebViewRegistryHolder.INSTANCE.isRegistered()) {
            return;
        }
        // Maps the platform trim level to a core level; null means no mapping, so nothing is
        // reported.
        Integer level = org.chromium.base.memory.g_2.a(originLevel);
        if (level == null) {
            return;
        }
        org.chromium.base.memory.g_2.f
                .b(level);
    }

    @Override
    public void onWindowSizeChanged() {
    }

    public static synchronized PlatformPortAdapter getInstance() {
        if (instance == null) {
            instance = new PlatformPortAdapter();
        }
        return instance;
    }

    private PlatformPortAdapter() {
        // Bound to the main looper, so the report loop always runs on the main thread whichever
        // thread calls in.
        handler = new Handler(Looper.getMainLooper());
    }
}
