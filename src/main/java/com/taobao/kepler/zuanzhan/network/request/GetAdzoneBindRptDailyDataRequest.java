/*
 * Carries the parameters for daily report data of an adzone binding: adzone, campaign and unit
 * IDs, a report time type, an effect type, a field string naming the metrics wanted, and a start
 * and end time string. It is the offline total request's set plus field, and every value is a
 * private field reached through a getter and setter pair.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class GetAdzoneBindRptDailyDataRequest extends BaseRequest {

    /**
     * mtop.kepler.MZZAdzoneBindService.getAdzoneBindRptDailyData
     */
    private String API_NAME = "mtop.kepler.MZZAdzoneBindService.getAdzoneBindRptDailyData";

    /**
     * 广告位分组ID
     */
    private Long adzoneId;
    /**
     * 投放计划ID
     */
    private Long campaignId;
    /**
     * 推广单元ID
     */
    private Long adgroupId;
    /**
     * 报表时间类型
     */
    private Long reportTimeType;
    /**
     * 投放效果类型
     */
    private Long effect;
    /**
     * 需要获取的指标
     */
    private String field;


    /**
     * Version and flags are preset yet settable, so one instance can differ from the defaults
     * without affecting others.
     */
    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    private String extMap = null;

    /**
     * Time bounds are plain strings with no initializer, kept as given without parsing or ordering
     * checks.
     */
    private String startTimeStr;
    private String endTimeStr;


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

    /**
     * Returns the metric string exactly as the caller stored it; it is null until setField runs.
     */
    public String getField() {
        return field;
    }

    public Long getReportTimeType() {
        return reportTimeType;
    }

    public String getStartTimeStr() {
        return startTimeStr;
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
     * Changes the name getAPI_NAME reports; nothing here ties it to the parameters above.
     */
    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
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

    /**
     * Stores the metric string whole; this class neither splits nor checks it.
     */
    public void setField(String field) {
        this.field = field;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        this.NEED_ECODE = NEED_ECODE;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        this.NEED_SESSION = NEED_SESSION;
    }

    public void setReportTimeType(Long reportTimeType) {
        this.reportTimeType = reportTimeType;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }
}
