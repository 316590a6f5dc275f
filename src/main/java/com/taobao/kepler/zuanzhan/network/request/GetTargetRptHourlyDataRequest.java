/*
 * Holds the parameters of an hourly report query for a target, without an ad zone, as a
 * getter/setter bean. It carries campaign, group and target ids, a field string, and start and end
 * strings. It has neither effect nor reportTimeType, so it is the daily target request with those
 * two removed. The method name, version and two flags are ordinary instance fields with setters.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class GetTargetRptHourlyDataRequest extends BaseRequest{
	private String API_NAME = "mtop.kepler.MZZTargetService.getTargetRptHourlyData";
	private String VERSION = "1.0";
	/**
	 * Both flags start true; turning one off with its setter affects only this request object.
	 */
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;
	private String extMap = null;
	private Long adgroupId;
	private Long campaignId;
	private String endTimeStr = null;
	private String field = null;
	private String startTimeStr = null;
	/**
	 * Like the other ids, this stays null until setTargetId is called.
	 */
	private Long targetId;
	public String getAPI_NAME() {
		return API_NAME;
	}
	public Long getAdgroupId() {
		return adgroupId;
	}
	public Long getCampaignId() {
		return campaignId;
	}
	public String getEndTimeStr() {
		return endTimeStr;
	}
	public String getExtMap() {
		return extMap;
	}
	public String getField() {
		return field;
	}
	public String getStartTimeStr() {
		return startTimeStr;
	}
	public Long getTargetId() {
		return targetId;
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
	public void setAdgroupId(Long adgroupId) {
		this.adgroupId = adgroupId;
	}
	public void setCampaignId(Long campaignId) {
		this.campaignId = campaignId;
	}
	public void setEndTimeStr(String endTimeStr) {
		this.endTimeStr = endTimeStr;
	}
	public void setExtMap(String extMap) {
		this.extMap = extMap;
	}
	public void setField(String field) {
		this.field = field;
	}
	public void setNEED_ECODE(boolean nEED_ECODE) {
		NEED_ECODE = nEED_ECODE;
	}
	public void setNEED_SESSION(boolean nEED_SESSION) {
		NEED_SESSION = nEED_SESSION;
	}
	public void setStartTimeStr(String startTimeStr) {
		this.startTimeStr = startTimeStr;
	}
	public void setTargetId(Long targetId) {
		this.targetId = targetId;
	}
	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}
}
