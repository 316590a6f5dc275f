/*
 * Request for lectorservice.getconcernlectornewtag that carries lastNewTimeStr and extMap as
 * private strings behind accessors.
 */
package com.taobao.kepler.network.request;

/**
 * 请求
 * 获取关注老师的新内容标记
 *
 */
public class GetconcernlectornewtagRequest extends BaseRequest {
	private String API_NAME = "mtop.kepler.lectorservice.getconcernlectornewtag";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;
	
	private String extMap = null;
	/**
	 * Kept as a String rather than a number or date, and null until setLastNewTimeStr assigns it;
	 * this class does no parsing or format check.
	 */
	private String lastNewTimeStr = null;
	
	public String getAPI_NAME() {
		return API_NAME;
	}
	public String getExtMap() {
		return extMap;
	}
	public String getLastNewTimeStr() {
		return lastNewTimeStr;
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
	 * The API name, version and flags can be changed on each instance through these setters.
	 */
	public void setAPI_NAME(String aPI_NAME) {
		API_NAME = aPI_NAME;
	}
	public void setExtMap(String extMap) {
		this.extMap = extMap;
	}
	public void setLastNewTimeStr(String lastNewTimeStr) {
		this.lastNewTimeStr = lastNewTimeStr;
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
