/*
 * Holds the parameters for one call to the mtop.kepler.accountservice.campsignin API, version 1.0:
 * an applyId and an extMap string, plus the NEED_ECODE and NEED_SESSION flags, which both start
 * true. Every field has a plain getter and setter, so each instance can also change its API name
 * and version.
 */
package com.taobao.kepler.network.request;

public class MtopKeplerAccountserviceCampsigninRequest extends BaseRequest{

	private String API_NAME = "mtop.kepler.accountservice.campsignin";

	private String VERSION = "1.0";

	private boolean NEED_ECODE = true;

	private boolean NEED_SESSION = true;
	/**
	 * Stays 0 until setApplyId is called, and extMap stays null until setExtMap is called; neither
	 * setter checks its value.
	 */
	private long applyId = 0;
	private String extMap = null;

	public String getAPI_NAME() {
		return API_NAME;
	
	}

	public void setAPI_NAME(String API_NAME) {
		this.API_NAME = API_NAME;
	}

	public String getVERSION() {
		return VERSION;
	
	}

	public void setVERSION(String VERSION) {
		this.VERSION = VERSION;
	}

	public boolean isNEED_ECODE() {
		return NEED_ECODE;
	
	}

	public void setNEED_ECODE(boolean NEED_ECODE) {
		this.NEED_ECODE = NEED_ECODE;
	}

	public boolean isNEED_SESSION() {
		return NEED_SESSION;
	
	}

	public void setNEED_SESSION(boolean NEED_SESSION) {
		this.NEED_SESSION = NEED_SESSION;
	}
	public long getApplyId() {
		return applyId;
	
	}

	public void setApplyId(long applyId) {
		this.applyId = applyId;
	}
	public String getExtMap() {
		return extMap;
	
	}

	public void setExtMap(String extMap) {
		this.extMap = extMap;
	}
}
