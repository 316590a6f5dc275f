/*
 * Request for weexversionservice.getactiveweexversioninfo that takes a versionType and an extMap,
 * stored privately and assigned through setVersionType and setExtMap.
 */
package com.taobao.kepler.network.request;

/**
 * 请求
 * 获取weex热更新数据
 *
 */
public class GetactiveweexversioninfoRequest extends BaseRequest {
	private String API_NAME = "mtop.kepler.weexversionservice.getactiveweexversioninfo";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;
	
	/**
	 * Because this is a primitive long, an unset versionType reads as 0 and is never null.
	 */
	private long versionType = 0;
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

	public long getVersionType() {
		return versionType;
	}

	public boolean isNEED_ECODE() {
		return NEED_ECODE;
	}

	public boolean isNEED_SESSION() {
		return NEED_SESSION;
	}

	/**
	 * The API name, version and flags are ordinary mutable fields here, so a setter call changes
	 * them for this instance only.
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

	public void setVersionType(long versionType) {
		this.versionType = versionType;
	}
	
	
}
