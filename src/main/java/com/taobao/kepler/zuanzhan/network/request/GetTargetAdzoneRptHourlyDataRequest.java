/*
 * Holds the parameters of an hourly report query for a target on an ad zone as a getter/setter
 * bean. It mirrors the daily ad zone request but has no effect or reportTimeType field, so the
 * period is given only by the start and end strings. This class stores those strings as given,
 * without any format check. The name, version and two flag fields are per-instance values that the
 * setters can overwrite.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class GetTargetAdzoneRptHourlyDataRequest extends BaseRequest{
	private String API_NAME = "mtop.kepler.MZZTargetService.getTargetAdzoneRptHourlyData";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;
	/**
	 * Free-form string, null unless a caller sets it; nothing here builds or parses it.
	 */
	private String extMap = null;
	private Long adgroupId;
	private Long adzoneId;
	private Long campaignId;
	private String endTimeStr = null;
	/**
	 * Stored as an opaque string; no member here restricts which values it may hold.
	 */
	private String field = null;
	private String startTimeStr = null;
	private Long targetId;
	public String getAPI_NAME() {
		return API_NAME;
	}
	public Long getAdgroupId() {
		return adgroupId;
	}
	public Long getAdzoneId() {
		return adzoneId;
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
	public void setAdzoneId(Long adzoneId) {
		this.adzoneId = adzoneId;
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
