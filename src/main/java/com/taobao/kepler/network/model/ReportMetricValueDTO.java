/*
 * Metric key, name, value and type, all strings. KeywordInfoDTO lists its metrics as these.
 */
package com.taobao.kepler.network.model;

public class ReportMetricValueDTO {
    public String key;
    public String name;
    public String value;
    public String type;
}
