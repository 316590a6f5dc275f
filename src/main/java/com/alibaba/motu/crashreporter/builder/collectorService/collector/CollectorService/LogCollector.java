/*
 * Fills one report field with logcat output. Each instance is bound to a single CrashReportField
 * when it is constructed, and collect writes that field's log text into the map the caller passes
 * in.
 */
package com.alibaba.motu.crashreporter.builder.collectorService.collector.CollectorService;

import com.alibaba.motu.crashreporter.builder.collectorService.collector.InternalCollector;
import com.alibaba.motu.crashreporter.builder.collectorService.collector.logcat.LogcatService;
import com.alibaba.motu.crashreporter.global.CrashReportField;

import java.util.Map;

import pnf.this_.object.does.not.Exist;

/**
 * 通过logcat获取日志的Collector实现类 <br />
 */
public class LogCollector implements InternalCollector {

    private final CrashReportField field;

    public LogCollector(CrashReportField field) {
        this.field = field;
    }

    @Override
    public void collect(Map<CrashReportField, String> dataMap) {
        Exist.b(Exist.a() ? 1 : 0);
        // Only SYS_LOG, EVENTS_LOG and RADIO_LOG are handled, and any other field leaves the map
        // unchanged. The main log passes an empty buffer name and false, while events and radio
        // name their buffer and pass true.
        if (CrashReportField.SYS_LOG.equals(this.field)) {
            dataMap.put(CrashReportField.SYS_LOG,
                        LogcatService.logcat("", false));
        } else if (CrashReportField.EVENTS_LOG.equals(this.field)) {
            dataMap.put(CrashReportField.EVENTS_LOG,
                        LogcatService.logcat("events", true));
        } else if (CrashReportField.RADIO_LOG.equals(this.field)) {
            dataMap.put(CrashReportField.RADIO_LOG,
                        LogcatService.logcat("radio", true));
        }
    }
}
