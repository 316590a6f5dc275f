/*
 * Request for SettingService.getVersionInfo; unlike its siblings, both NEED_ECODE and NEED_SESSION
 * are false here, and device is preset to android.
 */
package com.taobao.kepler.network.request;

/**
 * 请求
 * 获取版本更新数据
 *
 */
public class GetVersionInfoRequest extends BaseRequest{
	public String API_NAME = "mtop.kepler.SettingService.getVersionInfo";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = false;
	public boolean NEED_SESSION = false;
	
	// 客户端平台
	public String device="android";
}
