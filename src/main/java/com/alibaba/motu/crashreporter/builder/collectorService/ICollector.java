/*
 * Declares a data-collection service. It is set up through initCollector with the reporter
 * configuration, Android context, report storage and report builder, and then returns collected
 * data and an activity status string.
 */
package com.alibaba.motu.crashreporter.builder.collectorService;

import android.content.Context;

import com.alibaba.motu.crashreporter.ReporterConfigure;
import com.alibaba.motu.crashreporter.builder.ICrashReportBuilder;
import com.alibaba.motu.crashreporter.global.CrashReportField;
import com.alibaba.motu.crashreporter.store.ICrashReportStorage;

import java.util.Map;

/**
 * 数据收集服务接口
 */
public interface ICollector {

    void initCollector(ReporterConfigure reporterConfigure, Context context,
                       ICrashReportStorage reportStorage, ICrashReportBuilder reportBuilder);

    /**
     * Internal data is keyed by CrashReportField constants, while the external data below uses
     * free-form string keys.
     */
    Map<CrashReportField, String> getInternalData();

    Map<String, String>           getExternalData();

    String                        getActivityStatus();
}
