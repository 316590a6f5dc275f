/*
 * One named metric of a plan summary, holding key, display value and type as strings.
 */
package com.taobao.kepler.network.model;

public class CampaignReportMetric {
    public String name;
    public String key;
    public String value;
    public String type;
}
