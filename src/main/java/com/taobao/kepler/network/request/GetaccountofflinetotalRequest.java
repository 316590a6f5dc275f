/*
 * Request for accountservice.getaccountofflinetotal that carries extMap, dayType and effect in
 * private fields, reachable only through accessors. dayType and effect stay 0, and extMap stays
 * null, until their setters run. Setters can also replace the API name, version and NEED_ flags
 * for each instance.
 */
package com.taobao.kepler.network.request;

/**
 * 请求
 * 账户级计划报表展示
 *
 */
public class GetaccountofflinetotalRequest extends BaseRequest {
	private String API_NAME = "mtop.kepler.accountservice.getaccountofflinetotal";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;
	
	private String extMap = null;
	/**
	 * Because this is a primitive long, an unset dayType reads as 0 rather than being absent.
	 */
	private long dayType = 0;
	private long effect = 0;
	
	public String getAPI_NAME() {
		return API_NAME;
	}
	public long getDayType() {
		return dayType;
	}
	public long getEffect() {
		return effect;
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
	public void setAPI_NAME(String aPI_NAME) {
		API_NAME = aPI_NAME;
	}
	public void setDayType(long dayType) {
		this.dayType = dayType;
	}
	public void setEffect(long effect) {
		this.effect = effect;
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
