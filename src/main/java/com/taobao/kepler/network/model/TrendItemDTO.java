package com.taobao.kepler.network.model;

public class TrendItemDTO {
    public String key;
    public String name;
    public String value;//实际数值
    /**
     * rise holds the change text, and type picks its display colour.
     */
    public String rise;//涨幅
    /**
     * 三个取值可选：
     *  normal - '#595757';
     *  rise - '#e64545';
     *  drop - '#009933'
     */
    public String type;
}
