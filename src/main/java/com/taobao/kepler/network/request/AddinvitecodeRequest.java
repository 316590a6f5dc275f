package com.taobao.kepler.network.request;

/**
 * 填写邀请码
 * 要实现序列化
 */
public class AddinvitecodeRequest extends BaseRequest {
	
	/**
	 * 接口名称
	 */
	private String API_NAME = "mtop.kepler.inviteservice.addinvitecode";
	
	/**
	 * 版本
	 */
	private String VERSION = "1.0";
	
	/**
	 * 是否需要ecode
	 */
	private boolean NEED_ECODE = true;
	
	/**
	 * 是否需要session
	 */
	private boolean NEED_SESSION = true;
	
	/**
	 * 扩展参数
	 */
	private String extMap = null;
	
	/**
	 * 邀请码
	 */
	private long inviteCode = 0L;
	

	/**
	 * @return 接口名称
	 */
	public String getAPI_NAME() {
		// Reads the private field that hides BaseRequest.API_NAME, not the base field.
		return API_NAME;
	}

	/**
	 * @return 扩展参数
	 */
	public String getExtMap() {
		// This String extMap hides the Map-typed BaseRequest.extMap and starts null.
		return extMap;
	}

	/**
	 * @return 邀请码
	 */
	public long getInviteCode() {
		// Defaults to 0L; as a long it cannot keep leading zeros from a typed code.
		return inviteCode;
	}

	/**
	 * @return 版本
	 */
	public String getVERSION() {
		return VERSION;
	}

	/**
	 * @return 是否需要ecode
	 */
	public boolean isNEED_ECODE() {
		return NEED_ECODE;
	}

	/**
	 * @return 是否需要session
	 */
	public boolean isNEED_SESSION() {
		return NEED_SESSION;
	}

	/**
	 * 接口名称
	 * @param API_NAME 
	 */
	public void setAPI_NAME(String API_NAME) {
		this.API_NAME = API_NAME;
	}

	/**
	 * 扩展参数
	 * @param extMap 
	 */
	public void setExtMap(String extMap) {
		this.extMap = extMap;
	}

	/**
	 * 邀请码
	 * @param inviteCode 
	 */
	public void setInviteCode(long inviteCode) {
		this.inviteCode = inviteCode;
	}

	/**
	 * 是否需要ecode
	 * @param NEED_ECODE 
	 */
	public void setNEED_ECODE(boolean NEED_ECODE) {
		this.NEED_ECODE = NEED_ECODE;
	}

	/**
	 * 是否需要session
	 * @param NEED_SESSION 
	 */
	public void setNEED_SESSION(boolean NEED_SESSION) {
		this.NEED_SESSION = NEED_SESSION;
	}

	/**
	 * 版本
	 * @param VERSION 
	 */
	public void setVERSION(String VERSION) {
		this.VERSION = VERSION;
	}

	
}
