/*
 * One warning setting with a text value. Type and checked flag are strings here, unlike the
 * Integer fields in WarningSetting.
 */
package com.taobao.kepler.network.model;

public class WarningSettingText  {
    public String name;
    public String value;
    public String warningType;
    public String isChecked;
}
