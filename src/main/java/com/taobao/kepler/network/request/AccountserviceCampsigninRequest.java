package com.taobao.kepler.network.request;

/**
 * 训练营报名
 * 要实现序列化
 */
public class AccountserviceCampsigninRequest extends BaseRequest {
	
	/**
	 * 接口名称
	 */
	private String API_NAME = "mtop.kepler.accountservice.campsignin";
	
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
	 * 报名ID
	 */
	private long applyId = 0L;
	
	/**
	 * 扩展参数
	 */
	private String extMap = null;
	

	/**
	 * @return 接口名称
	 */
	public String getAPI_NAME() {
		// Reads the private field that hides BaseRequest.API_NAME; setAPI_NAME likewise leaves the
		// base field untouched.
		return API_NAME;
	}

	/**
	 * @return 报名ID
	 */
	public long getApplyId() {
		// applyId defaults to 0L until setApplyId is called.
		return applyId;
	}

	/**
	 * @return 扩展参数
	 */
	public String getExtMap() {
		// This String extMap hides the Map-typed BaseRequest.extMap and starts null.
		return extMap;
	}

	/**
	 * @return 版本
	 */
	public String getVERSION() {
		// Hides BaseRequest.VERSION and defaults to "1.0".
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
	 * 报名ID
	 * @param applyId 
	 */
	public void setApplyId(long applyId) {
		this.applyId = applyId;
	}

	/**
	 * 扩展参数
	 * @param extMap 
	 */
	public void setExtMap(String extMap) {
		this.extMap = extMap;
	}

	/**
	 * 版本
	 * @param VERSION 
	 */
	public void setVERSION(String VERSION) {
		this.VERSION = VERSION;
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

	
}
