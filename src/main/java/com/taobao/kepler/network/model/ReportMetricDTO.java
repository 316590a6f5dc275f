/*
 * One report metric as key, name and value strings. Its type label takes one of the three values
 * listed below.
 */
package com.taobao.kepler.network.model;

public class ReportMetricDTO {
    public String key;
    public String name;
    public String value;
    /**
     * 三个取值可选：
     *  normal - '#595757';
     *  rise - '#e64545';
     *  drop - '#009933'
     */
    public String type;
}
