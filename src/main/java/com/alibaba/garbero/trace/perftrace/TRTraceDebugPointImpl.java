/*
 * Trace-debug hook that forwards startup times, custom trace events and audit results to the
 * reporter handed over in onStart. Calls that arrive before onStart or after onFinalized find no
 * reporter and are dropped. The exception is startup times, which are held in startupStart and
 * startupEnd until onStart sends that pair once. Custom data is tagged with the source and module
 * types. Audit data is serialized to a JSON string under the perf and audit types, stamped with
 * the current time.
 */
package com.alibaba.garbero.trace.perftrace;

import com.alibaba.ariver.tracedebug.bean.TraceDataBean;
import com.alibaba.ariver.tracedebug.core.TraceDataReporter;
import com.alibaba.ariver.tracedebug.core.TraceDebugMode;
import com.alibaba.ariver.tracedebug.point.TraceDebugPoint;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class TRTraceDebugPointImpl implements TraceDebugPoint, TRTraceDebug {

    public long startupStart;

    public long startupEnd;

    public static String sourceType = "TB";
    public static String moduleType = "TCD";
    public static String perfType = "P";
    public static String auditType = "AUDIT";

    public TraceDataReporter reporter;
    /**
     * Stays true until the held startup time has been sent; onFinalized also clears it, so a later
     * onStart sends nothing.
     */
    public boolean startupSent = true;

    @Override
    public void onInit(TraceDataReporter reporter, TraceDebugMode mode) {

    }

    @Override
    public void onStart(TraceDataReporter reporter, TraceDebugMode mode) {
        this.reporter = reporter;
        // If receiveStartUpTime ran before any reporter existed, this sends the times it stored;
        // otherwise the fields still hold 0.
        if (startupSent) {
            reporter.sendStartupTime(sourceType, startupStart, startupEnd);
            startupSent = false;
        }
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onFinalized() {
        // Dropping the reporter turns every later send into a no-op until onStart supplies a new
        // one.
        reporter = null;
        startupStart = 0;
        startupEnd = 0;
        startupSent = false;
    }

    @Override
    public List<TraceDebugMode> enableDumpTinyPage() {
        return null;
    }

    @Override
    public void onDumpTinyPage(long versionCode, byte[] screenshot, JSONArray jsonObject) {

    }

    @Override
    public boolean supportTraceDebug(String featureName) {
        return false;
    }

    @Override
    public boolean disableNativePerfCollector(String pageName) {
        return false;
    }

    @Override
    public long getNativePerfCollectorBeatTime() {
        return 0;
    }

    @Override
    public void receiveCustomData(String action, long timestamp, String data) {
        if (reporter != null) {
            reporter.sendTraceData(TraceDataBean.obtain(sourceType, moduleType, action, timestamp, data));
        }
    }

    @Override
    public void receiveCustomData(String action, long startTime, long endTime, String data) {
        if (reporter != null) {
            reporter.sendTraceData(TraceDataBean.obtain(sourceType, moduleType, action, startTime, endTime, data));
        }
    }

    /**
     * Builds a passing audit record (result true) with name, measure and suggestion; the JSON is
     * built even when no reporter is set.
     */
    @Override
    public void receiveAuditData(String name, String measure, String suggestion) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", name);
        jsonObject.put("measure", measure);
        jsonObject.put("suggestion", suggestion);
        jsonObject.put("result", true);
        if (reporter != null) {
            reporter.sendTraceData(TraceDataBean.obtain("", perfType, auditType, System.currentTimeMillis(), JSON.toJSONString(jsonObject)));
        }
    }

    /**
     * Failing variant: result is false, and the titles row plus the per-row values table go into
     * the same JSON.
     */
    @Override
    public void receiveAuditData(String name, String measure, String suggestion, java.util.ArrayList<String> titles, java.util.ArrayList<ArrayList<String>> values) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", name);
        jsonObject.put("measure", measure);
        jsonObject.put("suggestion", suggestion);
        jsonObject.put("result", false);
        jsonObject.put("titles", titles);
        jsonObject.put("values", values);

        if (reporter != null) {
            reporter.sendTraceData(TraceDataBean.obtain("", perfType, auditType, System.currentTimeMillis(), JSON.toJSONString(jsonObject)));
        }
    }

    @Override
    public void receiveStartUpTime(long start, long end) {
        // With no reporter, the pair is kept for onStart; a second call before then overwrites the
        // first.
        if (reporter != null) {
            reporter.sendStartupTime(sourceType, start, end);
        } else {
            startupStart = start;
            startupEnd = end;
        }
    }

    @Override
    public long getTinyAppStartupBaseTime() {
        return 0;
    }

    @Override
    public boolean filterWebViewResource(String url) {
        return false;
    }
}
