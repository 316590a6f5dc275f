package com.taobao.kepler.network.model;

public class WarningDetailDTO {
	public String name;
	public String warningType;//"升级预警",
	/**
	 * A string flag, so compare it with equals, not ==.
	 */
	public String isChecked;//是否设置预警： 0 不设置， 1设置
    public String value;//具体预警设置
    public String desc;//具体预警设置描述
}
