/*
 * Serializable KPI entry holding an indicator key, display name and value as strings, plus an
 * Integer type.
 */
package com.taobao.kepler.network.model;

import java.io.Serializable;

public class KpiItemDTO implements Serializable{

    private static final long serialVersionUID = -4820084774799083948L;

    //指标 id
    public String key;
    //指标 名称
    public String name;
    //指标值
    public String value;

    public Integer type;

}
