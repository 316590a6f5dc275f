/*
 * One reminder setting: its type, a checked flag and a value, all strings.
 */
package com.taobao.kepler.network.model;

public class RemindSetting {


    public String remindType;
    public String isChecked;
    public String remindValue;
}
