package com.taobao.kepler.network.model;

/**
 * 提醒项
 *
 * name		String		名称
 * warningType	String		提醒类型 short/long/balance
 * isChecked	String		状态 0/1
 * value		String		值
 */
public class MWarningItemDTO {

	/**
	 * Every field starts as an empty string rather than null until assigned.
	 */
	public String name = "";
	public String warningType = "";
	public String isChecked = "";
	public String value = "";
	public String desc = "";

}
