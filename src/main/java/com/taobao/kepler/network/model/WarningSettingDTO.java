/*
 * One warning setting: a name, a type code and a checked flag, all held as strings, plus its
 * value.
 */
package com.taobao.kepler.network.model;

public class WarningSettingDTO {
    public String name;
    /**
     * 预警类型:
     *     10000 钻石展位预警,
     *     10001 推广预警
     */
    public String warningType;

    public String isChecked;//选择状态：1：选中,0：不选中
    public String value;
}
