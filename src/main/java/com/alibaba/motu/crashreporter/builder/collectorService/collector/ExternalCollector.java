package com.alibaba.motu.crashreporter.builder.collectorService.collector;

/**
 * 标识外部可以添加的字段
 */
public interface ExternalCollector extends ReportCollector<String> {

}
