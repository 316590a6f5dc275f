// Stand-in for the mini-app engine's app registry (com.alibaba.ariver.integration.RVMain): plain; the
// engine is not in this build, so no mini app is ever running and no record is found.
package com.alibaba.ariver.integration;

import com.alibaba.ariver.integration.ipc.server.RVAppRecord;

import java.util.Collections;
import java.util.List;

public class RVMain {
    public static RVAppRecord getAppRecord(String token) {
        return null;
    }

    /** The record of the app started with this token. */
    public static RVAppRecord getAppRecord(long startToken) {
        return null;
    }

    public static List<RVAppRecord> getAppRecords(String appId) {
        return Collections.emptyList();
    }

    public static List<RVAppRecord> getAppRecords() {
        return Collections.emptyList();
    }
}
