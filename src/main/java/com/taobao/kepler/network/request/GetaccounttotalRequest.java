/*
 * Request for accountservice.getaccounttotal that holds extMap and platform as private strings,
 * both null until setExtMap or setPlatform is called.
 */
package com.taobao.kepler.network.request;

/**
 * 请求
 * 获取账户汇总信息
 *
 */
public class GetaccounttotalRequest extends BaseRequest {
	private String API_NAME = "mtop.kepler.accountservice.getaccounttotal";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;
	
	private String extMap = null;
	/**
	 * Platform has no preset value, unlike the device field of GetVersionInfoRequest, which
	 * defaults to android.
	 */
	private String platform = null;
	public String getAPI_NAME() {
		return API_NAME;
	}
	public String getExtMap() {
		return extMap;
	}
	public String getPlatform() {
		return platform;
	}
	public String getVERSION() {
		return VERSION;
	}
	public boolean isNEED_ECODE() {
		return NEED_ECODE;
	}
	public boolean isNEED_SESSION() {
		return NEED_SESSION;
	}
	/**
	 * Setters allow the API name, version and both flags to be changed on a single instance
	 * instead of being fixed.
	 */
	public void setAPI_NAME(String aPI_NAME) {
		API_NAME = aPI_NAME;
	}
	public void setExtMap(String extMap) {
		this.extMap = extMap;
	}
	public void setNEED_ECODE(boolean nEED_ECODE) {
		NEED_ECODE = nEED_ECODE;
	}
	public void setNEED_SESSION(boolean nEED_SESSION) {
		NEED_SESSION = nEED_SESSION;
	}
	public void setPlatform(String platform) {
		this.platform = platform;
	}
	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}
	
	
}
