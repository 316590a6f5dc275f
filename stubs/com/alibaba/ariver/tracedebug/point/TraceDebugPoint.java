// Stand-in for the mini-app engine's trace-debug extension point (com.alibaba.ariver.tracedebug.point.TraceDebugPoint):
// the members its implementation in the app overrides.
package com.alibaba.ariver.tracedebug.point;

import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.tracedebug.core.TraceDataReporter;
import com.alibaba.ariver.tracedebug.core.TraceDebugMode;
import com.alibaba.fastjson.JSONArray;

import java.util.List;

public interface TraceDebugPoint extends Extension {
    void onInitialized();

    void onFinalized();

    void onInit(TraceDataReporter reporter, TraceDebugMode mode);

    void onStart(TraceDataReporter reporter, TraceDebugMode mode);

    void onStop();

    List<TraceDebugMode> enableDumpTinyPage();

    void onDumpTinyPage(long versionCode, byte[] screenshot, JSONArray pageInfo);

    boolean supportTraceDebug(String featureName);

    boolean disableNativePerfCollector(String pageName);

    long getNativePerfCollectorBeatTime();

    long getTinyAppStartupBaseTime();

    boolean filterWebViewResource(String url);
}
