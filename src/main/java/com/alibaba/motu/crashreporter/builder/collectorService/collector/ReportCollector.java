/*
 * Generic collection contract: implementations write string values, keyed by T, into a
 * caller-supplied map.
 */
package com.alibaba.motu.crashreporter.builder.collectorService.collector;

import java.util.Map;

/**
 * 用于收集报告数据 <br />
 * 1. 根据指定字段做收集。<br />
 */
public interface ReportCollector<T> {
    void collect(Map<T, String> dataMap);
}
