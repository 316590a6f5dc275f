/*
 * Parameterless request for MWarningSettingService.getWarningSwitch at version 1.0, with
 * NEED_ECODE and NEED_SESSION true.
 */
package com.taobao.kepler.network.request;

/**
 * 请求
 * 获取预警开关
 *
 */
public class GetWarningSwitchRequest extends BaseRequest {
	public String API_NAME = "mtop.kepler.MWarningSettingService.getWarningSwitch";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = true;
	public boolean NEED_SESSION = true;
}
