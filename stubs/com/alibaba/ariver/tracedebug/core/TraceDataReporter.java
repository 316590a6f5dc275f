// Stand-in for the mini-app engine's trace-debug channel (com.alibaba.ariver.tracedebug.core.TraceDataReporter):
// the engine hands one to a TraceDebugPoint's onStart; the point sends startup times and trace entries to it.
package com.alibaba.ariver.tracedebug.core;

import com.alibaba.ariver.tracedebug.bean.TraceDataBean;

public interface TraceDataReporter {
    void sendStartupTime(String source, long start, long end);

    void sendTraceData(TraceDataBean bean);
}
