/*
 * Holds the parameters of a daily report query for a target on an ad zone, as a mutable bean with
 * a getter and setter per field. The four upper-case fields carry the service method name, a
 * version string and two flags, all set by initializers. They are instance fields with setters, so
 * each request object can be repointed or have its flags turned off without touching other
 * instances. Identifier fields are Long wrappers and stay null until set, and the string fields
 * start as null.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class GetTargetAdzoneRptDailyDataRequest extends BaseRequest {
   private String API_NAME="mtop.kepler.MZZTargetService.getTargetAdzoneRptDailyData";
   private String VERSION = "1.0";
   private boolean NEED_ECODE=true;
   private boolean NEED_SESSION=true;
   private String extMap = null;
   private Long adgroupId;
   private Long adzoneId;
   private Long campaignId;
   private Long effect;
   private String endTimeStr = null;
   private String field = null;
   /**
    * Together with effect, this field appears only in the daily variants of these target report
    * requests; the hourly ones carry neither.
    */
   private Long reportTimeType;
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
public Long getEffect() {
	return effect;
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
public Long getReportTimeType() {
	return reportTimeType;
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
/**
 * Changes only this instance's method name; a new request starts again from the initializer value.
 */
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
public void setEffect(Long effect) {
	this.effect = effect;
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
public void setReportTimeType(Long reportTimeType) {
	this.reportTimeType = reportTimeType;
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
