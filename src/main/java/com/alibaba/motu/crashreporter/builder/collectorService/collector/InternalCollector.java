package com.alibaba.motu.crashreporter.builder.collectorService.collector;

import com.alibaba.motu.crashreporter.global.CrashReportField;

/**
 * 标识内部预置的字段集合
 */
public interface InternalCollector extends ReportCollector<CrashReportField> {

}
