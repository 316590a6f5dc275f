/*
 * Parameterless request for MWarningSettingService.getWarningSetting at version 1.0, with
 * NEED_ECODE and NEED_SESSION true.
 */
package com.taobao.kepler.network.request;

/**
 * 请求
 * 获取预警设置
 *
 */
public class GetWarningSettingRequest extends BaseRequest {
	public String API_NAME = "mtop.kepler.MWarningSettingService.getWarningSetting";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = true;
	public boolean NEED_SESSION = true;
	
}
