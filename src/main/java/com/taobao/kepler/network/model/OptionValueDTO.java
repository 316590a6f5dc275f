/*
 * One entry of WarningOptionGroupDTO's optionList: a value string and a display name.
 */
package com.taobao.kepler.network.model;

public class OptionValueDTO {
	public String value;//具体预警设置
	public String displayName;//预警名称
}
