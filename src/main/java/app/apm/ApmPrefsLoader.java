/*
 * Reads the "apm" shared preferences at startup and copies the sampling switches, per-page
 * sampling choices and a realtime trace id into static fields of MonitorConfig, PageFilter and
 * TraceIdState. load is the entry point: it opens the prefs once and passes them through the speed
 * setting, the global flags, the special-page sample and the trace id, in that order. Most
 * resulting values are logged through LogDispatcher under the "ParamCache" tag. Nothing is
 * returned, so callers read the static fields afterwards.
 */
package app.apm;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.taobao.android.speed.TBSpeed;
import com.taobao.application.common.impl.d_2;

import app.config.MonitorConfig;
import app.filter.PageFilter;
import app.log3.LogDispatcher;
import app.trace.TraceIdState;
import app.util.parse.ValueParser;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Random;

public class ApmPrefsLoader {

    /**
     * The map's "needApmSpeed" entry gates the rest, with true passed to ValueParser as the
     * fallback; when it passes, the result of TBSpeed.isSpeedEdition for "apm" is stored under
     * "isApmSpeed".
     */
    public static void applySpeedSetting(Application application, SharedPreferences prefs, HashMap<String, Object> map) {
        boolean needApmSpeed = ValueParser.parseBoolean(map.get("needApmSpeed"), true);
        if (!needApmSpeed) {
            return;
        }
        d_2.instance().putBoolean("isApmSpeed", TBSpeed.isSpeedEdition(application, "apm"));
    }

    /**
     * Returns only the first line of the file, without its terminator; a missing file, an empty
     * file (readLine gives null at end of file) or a read error all give null.
     */
    public static String getStrFromFile(String filename) {
        File file = new File(filename);
        if (!file.exists()) {
            return null;
        }
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");
            return raf.readLine();
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * An unexpired value in prefs wins; otherwise the id comes from a marker file. The source is
     * set to "scan" before any check, so an empty prefs value with no marker file leaves the id
     * empty and the source still "scan".
     */
    public static void loadRealtimeTraceId(SharedPreferences prefs) {
        TraceIdState.sRealtimeTraceId = prefs.getString("realtime_display_trace_id", "");
        long sRealtimeTraceIdValidTime = prefs.getLong("realtime_trace_valid_time", -1);
        TraceIdState.sRealtimeTraceIdSource = "scan";
        // A non-positive valid time, including the -1 default when the key is absent, never
        // expires; with a valid time of 1000 and a clock of 2000 the id is cleared.
        if (sRealtimeTraceIdValidTime > 0
                && System.currentTimeMillis() >= sRealtimeTraceIdValidTime) {//有效期到了，将traceId重置
            TraceIdState.sRealtimeTraceId = "";
            TraceIdState.sRealtimeTraceIdSource = "";
            // Both keys are removed so later loads do not see the stale id; apply writes
            // asynchronously.
            SharedPreferences.Editor edit = prefs.edit();
            edit.remove("realtime_display_trace_id");
            edit.remove("realtime_trace_valid_time");
            edit.apply();
        }

        if (TextUtils.isEmpty(TraceIdState.sRealtimeTraceId)) {
            if (new File("/data/local/tmp/.apm/.traceId").exists()) {
                // If the read yields null, the id counts as empty below, but the source still
                // reads "file".
                TraceIdState.sRealtimeTraceId = getStrFromFile("/data/local/tmp/.apm/.traceId");
                TraceIdState.sRealtimeTraceIdSource = "file";
            }
        }
        // A non-empty id from either source turns needOrange off; this method never turns it back
        // on.
        if (!TextUtils.isEmpty(TraceIdState.sRealtimeTraceId)) {
            TraceIdState.needOrange = false;
        }
    }

    /**
     * The value is a comma list of "page:rate" pairs, and one random float in [0,1) is compared
     * with every rate. For "A:0.3,B:0.8" and a draw of 0.5, only B is sampled. Pairs without
     * exactly one colon are skipped, and a non-numeric rate throws into the catch, which stops the
     * remaining pairs.
     */
    public static void loadSpecialPageSample(SharedPreferences prefs) {
        String special_page_sample = prefs.getString("special_page_sample", "");
        try {
            if (TextUtils.isEmpty(special_page_sample))
                return;
            long currentTimeMills = System.currentTimeMillis();
            // Seeded with the current time, so each call draws a new value.
            float randomSample = new Random(currentTimeMills).nextFloat();
            LogDispatcher.log("ParamCache", "computeRandomSample", randomSample);
            String[] pageSamples = special_page_sample.split(",");
            if (pageSamples.length > 0) {
                for (String pageInfo : pageSamples) {
                    String[] page = pageInfo.split(":");
                    if (page.length == 2) {
                        if (randomSample < Float.parseFloat(page[1])) {
                            PageFilter.setSamplingWhenLaunch(page[0]);
                            LogDispatcher.log("ParamCache", "special_page_sample", page[0]);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Most flags are global_sample ANDed with their own key, whose default is the flag's current
     * value, so an absent key keeps the previous setting unless the global switch is off, which
     * forces them false.
     */
    public static void loadGlobalSampleFlags(SharedPreferences prefs) {
        boolean sampleSwitch = prefs.getBoolean("global_sample", true);
        LogDispatcher.log("ParamCache", "global_sample", sampleSwitch);

        MonitorConfig.needPageLoad = sampleSwitch && prefs.getBoolean("page_load_sample", MonitorConfig.needPageLoad);
        LogDispatcher.log("ParamCache", "page_load_sample", MonitorConfig.needPageLoad);

        MonitorConfig.needFragment = sampleSwitch && prefs.getBoolean("fragment_page_load_sample", MonitorConfig.needFragment);
        LogDispatcher.log("ParamCache", "fragment_page_load_sample", MonitorConfig.needFragment);

        MonitorConfig.needNextLaunchUpload = sampleSwitch && prefs.getBoolean("next_launch_upload_sample", MonitorConfig.needNextLaunchUpload);
        LogDispatcher.log("ParamCache", "next_launch_upload_sample", MonitorConfig.needNextLaunchUpload);

        // Inverted: when global_sample is false this flag is forced true instead of false.
        MonitorConfig.needWxEndRuntimeInfo = !sampleSwitch || prefs.getBoolean("need_wx_runtime_info", MonitorConfig.needWxEndRuntimeInfo);
        LogDispatcher.log("ParamCache", "need_wx_runtime_info", MonitorConfig.needWxEndRuntimeInfo);

        MonitorConfig.needMainThreadMonitor = sampleSwitch && prefs.getBoolean("main_thread_monitor_sample", MonitorConfig.needMainThreadMonitor);
        LogDispatcher.log("ParamCache", "main_thread_monitor_sample", MonitorConfig.needMainThreadMonitor);

        MonitorConfig.needBatteryCanary = sampleSwitch && prefs.getBoolean("battery_canary_sample", MonitorConfig.needBatteryCanary);
        LogDispatcher.log("ParamCache", "battery_canary_sample", MonitorConfig.needBatteryCanary);

        MonitorConfig.needBlockStack = sampleSwitch && prefs.getBoolean("block_stack_sample", MonitorConfig.needBlockStack);
        LogDispatcher.log("ParamCache", "block_stack_sample", MonitorConfig.needBlockStack);

        // Not gated by the global switch; the same holds for closeSampleOnGrey below.
        MonitorConfig.needFilteredPageTag = prefs.getBoolean("filtered_page_tag_sample", MonitorConfig.needFilteredPageTag);
        LogDispatcher.log("ParamCache", "filtered_page_tag_sample", MonitorConfig.needFilteredPageTag);

        MonitorConfig.closeSampleOnGrey = prefs.getBoolean("close_sample_on_grey", MonitorConfig.closeSampleOnGrey);

        MonitorConfig.needWindVaneH5 = sampleSwitch && prefs.getBoolean("windvane_h5_sample", MonitorConfig.needWindVaneH5);
        LogDispatcher.log("ParamCache", "windvane_h5_sample", MonitorConfig.needWindVaneH5);

        MonitorConfig.needWindVaneUCT2 = sampleSwitch && prefs.getBoolean("windvane_uc_t2_sample", MonitorConfig.needWindVaneUCT2);
        LogDispatcher.log("ParamCache", "windvane_uc_t2_sample", MonitorConfig.needWindVaneUCT2);

        MonitorConfig.needLooperObserver = sampleSwitch && prefs.getBoolean("looper_observer_sample", MonitorConfig.needLooperObserver);
        LogDispatcher.log("ParamCache", "looper_observer_sample", MonitorConfig.needLooperObserver);

        MonitorConfig.needPagePss = sampleSwitch && prefs.getBoolean("need_page_pss", MonitorConfig.needPagePss);
        LogDispatcher.log("ParamCache", "need_page_pss", MonitorConfig.needPagePss);

        // Defaults to false, not to the current value, and is not logged.
        MonitorConfig.useNewStandard = sampleSwitch && prefs.getBoolean("use_new_standard", false);

        // Weex monitoring is sampled one in ten, or forced on by a marker file
        int randomValue = new Random().nextInt(10);
        MonitorConfig.needWeex = randomValue == 0 || new File("/data/local/tmp/.apm/.needWeex").exists();
    }

    public static void load(Application application, HashMap<String, Object> map) {
        SharedPreferences prefs = application.getSharedPreferences("apm", Context.MODE_PRIVATE);
        applySpeedSetting(application, prefs, map);
        loadGlobalSampleFlags(prefs);
        loadSpecialPageSample(prefs);
        loadRealtimeTraceId(prefs);
    }
}
