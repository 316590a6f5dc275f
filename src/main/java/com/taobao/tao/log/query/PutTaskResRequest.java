/*
 * Holds the parameters of a request to the mtop.alibaba.motu.remote.putTaskRes API as plain
 * properties with getters and setters and no other logic.
 */
package com.taobao.tao.log.query;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class PutTaskResRequest implements IMTOPDataObject {
	/**
	 * The defaults mark version 1.0 with no ecode or session requirement, and each setter replaces
	 * its value without checks.
	 */
	private String API_NAME = "mtop.alibaba.motu.remote.putTaskRes";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = false;
	private boolean NEED_SESSION = false;

	/**
	 * appVersion, data and appKey stay null until the caller sets them.
	 */
	private String appVersion = null;
	private String data = null;
	private String appKey = null;
	/**
	 * Kept separate from VERSION. Both start as 1.0, and setting one leaves the other unchanged.
	 */
	private String version = "1.0";
	public String getAPI_NAME() {
		return API_NAME;
	}
	
	public void setAPI_NAME(String aPINAME) {
		API_NAME = aPINAME;
	}
	
	public String getVERSION() {
		return VERSION;
	}
	
	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}
	
	public boolean isNEED_ECODE() {
		return NEED_ECODE;
	}
	
	public void setNEED_ECODE(boolean nEEDECODE) {
		NEED_ECODE = nEEDECODE;
	}
	
	public boolean isNEED_SESSION() {
		return NEED_SESSION;
	}
	
	public void setNEED_SESSION(boolean nEEDSESSION) {
		NEED_SESSION = nEEDSESSION;
	}
	
	public String getAppVersion() {
		return appVersion;
	}
	
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	
	public String getData() {
		return data;
	}
	
	public void setData(String data) {
		this.data = data;
	}
	
	public String getAppKey() {
		return appKey;
	}
	
	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
	
	public String getVersion() {
		return version;
	}
	
	public void setVersion(String version) {
		this.version = version;
	}
	
}
