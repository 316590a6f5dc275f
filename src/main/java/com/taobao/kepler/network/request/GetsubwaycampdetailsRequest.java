/*
 * Request for mwtsubwaycampservice.getsubwaycampdetails, identified by campId with an optional
 * extMap, both held privately behind getters and setters.
 */
package com.taobao.kepler.network.request;

/**
 *
 * 请求
 * 获取地铁任务详情
 *
 */
public class GetsubwaycampdetailsRequest extends BaseRequest {
	private String API_NAME = "mtop.kepler.mwtsubwaycampservice.getsubwaycampdetails";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;
	
	private String extMap = null;
	/**
	 * Because this is a primitive long, campId reads 0 until setCampId runs.
	 */
	private long campId = 0;
	
	public String getAPI_NAME() {
		return API_NAME;
	}
	public long getCampId() {
		return campId;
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
	 * The API name, version and flags are instance fields rather than constants, so these setters
	 * change them for this object alone.
	 */
	public void setAPI_NAME(String aPI_NAME) {
		API_NAME = aPI_NAME;
	}
	public void setCampId(long campId) {
		this.campId = campId;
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
