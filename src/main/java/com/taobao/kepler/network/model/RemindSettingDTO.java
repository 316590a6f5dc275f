/*
 * One reminder setting: a type, a checked flag held as a string, and its value.
 */
package com.taobao.kepler.network.model;

public class RemindSettingDTO {
    public String remindType;
    public String isChecked;//选择状态：1：选中,0：不选中
    public String remindValue;
}
