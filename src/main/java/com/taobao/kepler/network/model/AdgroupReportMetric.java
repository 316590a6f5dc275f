/*
 * One named metric of a unit summary, holding key, display value and type as strings.
 */
package com.taobao.kepler.network.model;

public class AdgroupReportMetric {
    public String name;
    public String key;
    public String value;
    public String type;
}
