/*
 * Request for inviteservice.getinviteinfo whose only parameter is an optional extMap string. The
 * name, version, flags and extMap are private fields reached through accessors, and extMap stays
 * null until setExtMap is called.
 */
package com.taobao.kepler.network.request;

/**
 * 请求
 * 获取邀请信息
 *
 */
public class GetinviteinfoRequest extends BaseRequest {
	private String API_NAME = "mtop.kepler.inviteservice.getinviteinfo";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;
	
	private String extMap = null;

	public String getAPI_NAME() {
		return API_NAME;
	}

	public String getExtMap() {
		return extMap;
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
	 * Setters let a caller replace the API name, version or flags on this instance.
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

	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}
	
	
}
