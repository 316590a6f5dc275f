package com.alibaba.garbero.trace.perftrace;

import java.util.ArrayList;

/**
 * The container's side of trace debugging: startup times, custom trace data and audit results
 * that TRTraceDebugPointImpl forwards to the engine's reporter.
 */
public interface TRTraceDebug {
    void receiveCustomData(String action, long timestamp, String data);

    void receiveCustomData(String action, long startTime, long endTime, String data);

    void receiveAuditData(String name, String measure, String suggestion);

    void receiveAuditData(String name, String measure, String suggestion, ArrayList<String> titles, ArrayList<ArrayList<String>> values);

    void receiveStartUpTime(long start, long end);
}
