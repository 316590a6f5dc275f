/*
 * Request for lectorservice.getlectoridbyuserid, keyed by a userId, with an optional extMap; the
 * fields are private and reached through getters and setters.
 */
package com.taobao.kepler.network.request;

/**
 * 请求
 * 根据用户id获取老师id
 *
 */
public class GetlectoridbyuseridRequest extends BaseRequest {
	private String API_NAME = "mtop.kepler.lectorservice.getlectoridbyuserid";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;
	
	private String extMap = null;
	/**
	 * A boxed Long preset to 0L, so getUserId returns 0 until set; setUserId also accepts null,
	 * after which getUserId returns null.
	 */
	private Long userId = 0L;
	
	public String getAPI_NAME() {
		return API_NAME;
	}
	public String getExtMap() {
		return extMap;
	}
	public Long getUserId() {
		return userId;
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
	 * These setters can replace the API name, version and flags on each instance.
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
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}
	
	
}
