/*
 * One KPI item as key, display name and string value, with no type field.
 */
package com.taobao.kepler.network.model;

public class KpiItemDO {
    public String key;
    public String name;
    public String value;
}
