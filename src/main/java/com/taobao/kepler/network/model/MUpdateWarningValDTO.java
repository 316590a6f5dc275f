package com.taobao.kepler.network.model;

/**
 * 更改提醒值
 *
 * name		String		名称
 * warningType	String		提醒类型 short/long/balance
 * isChecked	String		状态 0/1
 * value		String		值
 */
public class MUpdateWarningValDTO {
    public String name;
    public String warningType;
    public String isChecked;
    /**
     * The value travels as a String; parse it before any numeric comparison.
     */
    public String value;
}
