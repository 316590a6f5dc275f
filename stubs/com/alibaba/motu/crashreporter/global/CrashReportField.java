// Stand-in for the crash reporter SDK's report fields (com.alibaba.motu.crashreporter.global.CrashReportField).
package com.alibaba.motu.crashreporter.global;

public enum CrashReportField {
    SYS_LOG, EVENTS_LOG, RADIO_LOG, MEMORY_INFO, STACK_TRACE
}
