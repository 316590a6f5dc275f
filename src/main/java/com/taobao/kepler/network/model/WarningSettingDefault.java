/*
 * Default form of a warning setting, where every field starts as "" and not null.
 */
package com.taobao.kepler.network.model;

public class WarningSettingDefault  {
    public String name="";
    public String warningType="";
    public String isChecked="";
    public String value="";
    public String desc="";
}
