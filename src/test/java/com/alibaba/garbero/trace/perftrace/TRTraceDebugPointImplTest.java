/*
 * Checks how the trace debug point treats data that arrives before a reporter exists. Custom data
 * sent then is dropped, while the startup time is sent with source TB by the first onStart and not
 * by the second. Custom data after start goes straight to the reporter.
 */
package com.alibaba.garbero.trace.perftrace;

import com.alibaba.ariver.tracedebug.bean.TraceDataBean;
import com.alibaba.ariver.tracedebug.core.TraceDataReporter;
import com.alibaba.ariver.tracedebug.core.TraceDebugMode;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** grb-4 (trace debug): a startup time received before the session starts is sent once, at its start. */
public class TRTraceDebugPointImplTest {

    /**
     * Writes each sent item as a string, startup times as source:start-end and trace data as
     * action=data, so one list shows both kinds in order.
     */
    static class Reporter implements TraceDataReporter {
        final List<String> sent = new ArrayList<>();
        @Override public void sendStartupTime(String source, long start, long end) { sent.add(source + ":" + start + "-" + end); }
        @Override public void sendTraceData(TraceDataBean bean) { sent.add(bean.action + "=" + bean.data); }
    }

    @Test
    public void startupTimeWaitsForTheReporter() {
        TRTraceDebugPointImpl point = new TRTraceDebugPointImpl();
        point.receiveCustomData("dropped", 1L, "x");
        point.receiveStartUpTime(10L, 20L);

        Reporter reporter = new Reporter();
        point.onStart(reporter, TraceDebugMode.LOCAL);
        // A second onStart with the same reporter must not resend the startup time.
        point.onStart(reporter, TraceDebugMode.LOCAL);
        point.receiveCustomData("render", 30L, "ok");
        assertEquals(List.of("TB:10-20", "render=ok"), reporter.sent);
    }
}
