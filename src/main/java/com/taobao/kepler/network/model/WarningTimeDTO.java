/*
 * Holds a warning lead-time setting; all three values are kept as strings.
 */
package com.taobao.kepler.network.model;

public class WarningTimeDTO {
    public String isChecked;
    // 提醒类型 1:min，2:h，3:day
    public String remindType;
    public String remindValue;
}
