/*
 * Keeps static, process-wide state for the analyzer tools: an on/off flag, a map of app info kept
 * as strings, and at most one running logcat process. showFloatView adds a tappable label that
 * opens GarberoAnalyzerActivity. startTraceLogcat writes the device log into a LOG file under the
 * cache folder until stopTraceLogcat or the next start ends it.
 */
package app.resources3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.ariver.commonability.file.FileUtils2;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.tools.GarberoAnalyzerActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * State of the mini-app analyzer tools: whether they are on, the info of the app they look at,
 * the float button that opens the analyzer, and the logcat trace that LogcatViewerFragment reads
 * back from the cache folder named by the MD5 of "currentApp".
 */
public class ToolsHelper {
    private static final String TAG = "ToolsHelper";
    private static final String FLOAT_VIEW_TAG = "garbero_analyzer_float";

    /**
     * Volatile so a change made on one thread is seen by isToolsOpen on another without locking.
     */
    private static volatile boolean sToolsOpen;
    private static final HashMap<String, String> sAppInfo = new HashMap<>();
    private static Process sLogcatProcess;

    public static boolean isToolsOpen() {
        return sToolsOpen;
    }

    public static void setIsToolsOpen(boolean isOpen) {
        sToolsOpen = isOpen;
    }

    public static void saveAppInfo(Context context, HashMap app) {
        synchronized (sAppInfo) {
            // Replaces rather than merges. Entries with a null key or value are dropped, so {"id":
            // 12, "x": null} becomes {"id": "12"}. A null map leaves it empty, and getAppInfo then
            // returns null.
            sAppInfo.clear();
            if (app != null) {
                for (Object entry : app.entrySet()) {
                    Map.Entry e = (Map.Entry) entry;
                    if (e.getKey() != null && e.getValue() != null) {
                        sAppInfo.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                    }
                }
            }
        }
    }

    /** The saved info of the current app, or null when none was saved. */
    public static HashMap<String, String> getAppInfo(Context context) {
        synchronized (sAppInfo) {
            return sAppInfo.isEmpty() ? null : new HashMap<>(sAppInfo);
        }
    }

    public static void showFloatView(final Context context, ViewGroup contentView, String currentApp) {
        // The tag lookup stops a second call from adding another float view to the same content
        // view.
        if (context == null || contentView == null || contentView.findViewWithTag(FLOAT_VIEW_TAG) != null) {
            return;
        }
        TextView floatView = new TextView(context);
        floatView.setTag(FLOAT_VIEW_TAG);
        floatView.setText("问题定位");
        floatView.setTextColor(Color.WHITE);
        floatView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        floatView.setGravity(Gravity.CENTER);
        floatView.setBackgroundColor(Color.parseColor("#CCFF7F00"));
        // Converts 8dp to pixels for this display, for example 16 at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        floatView.setPadding(padding, padding, padding, padding);
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GarberoAnalyzerActivity.class);
                // Needed because context may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        contentView.addView(floatView, params);
    }

    public static synchronized void startTraceLogcat(Context context, String currentApp) {
        // Stopping first means a repeated start replaces the running process instead of leaving it
        // untracked.
        stopTraceLogcat();
        File appDir = new File(context.getCacheDir(), FileUtils2.getMD5String("currentApp"));
        if (!appDir.exists() && !appDir.mkdirs()) {
            return;
        }
        try {
            // Merges stderr into stdout and writes both to LOG. Redirecting to a file truncates
            // it, so each start begins a fresh log.
            sLogcatProcess = new ProcessBuilder("logcat", "-v", "time")
                    .redirectErrorStream(true)
                    .redirectOutput(new File(appDir, "LOG"))
                    .start();
        } catch (Exception e) {
            RVLogger.w(TAG, "logcat trace of " + currentApp + " not started: " + e);
        }
    }

    public static synchronized void stopTraceLogcat() {
        if (sLogcatProcess != null) {
            sLogcatProcess.destroy();
            sLogcatProcess = null;
        }
    }
}
