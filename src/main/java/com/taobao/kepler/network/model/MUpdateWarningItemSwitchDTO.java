package com.taobao.kepler.network.model;

/**
 * 更改提醒总开关
 * <p/>
 * name		String		名称
 * warningType	Integer		提醒类型
 * isChecked	Integer		状态 0/1
 */

public class MUpdateWarningItemSwitchDTO {
    public String name;
    /**
     * Integer here, while MUpdateWarningValDTO carries warningType and isChecked as Strings.
     */
    public Integer warningType;
    public Integer isChecked; // 1 or 0
}
