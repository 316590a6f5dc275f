/*
 * Request for msubwaycampapplyinfoservice.getapplyinfobyid, identified by applyId, with an
 * optional extMap string; all state is private and accessed through getters and setters.
 */
package com.taobao.kepler.network.request;

/**
 * 请求
 * 根据id申请单获取申请单信息
 *
 */
public class GetapplyinfobyidRequest extends BaseRequest {
	private String API_NAME = "mtop.kepler.msubwaycampapplyinfoservice.getapplyinfobyid";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;
	
	private String extMap = null;
	/**
	 * Defaults to 0 until setApplyId is called; as a primitive, it cannot be null.
	 */
	private long applyId = 0;
	
	public String getAPI_NAME() {
		return API_NAME;
	}
	public long getApplyId() {
		return applyId;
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
	 * Each instance may override its API name, version and flags through these setters.
	 */
	public void setAPI_NAME(String aPI_NAME) {
		API_NAME = aPI_NAME;
	}
	public void setApplyId(long applyId) {
		this.applyId = applyId;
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
