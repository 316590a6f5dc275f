package com.taobao.kepler.network.model;

/**
 * @link {WarningTimeDTO}
 * 提醒时间
 *
 * isChecked	String		是否勾选
 * remindType	String		提前提醒类型 1:min，2:h，3:day.
 * remindValue	String		提醒时间大小
 */
public class MWarningTimeDTO {
    public String isChecked;
    /**
     * Held as a String, so compare with "1", "2" or "3", not with ints.
     */
    public String remindType;
    public String remindValue;
}
