/*
 * Carries the parameters for hourly report data of an adzone binding: adzone, campaign and unit
 * IDs, a field string naming the metrics wanted, and a start and end time string. Unlike the daily
 * request it has no report time type or effect, and each value is a private field with a getter
 * and setter.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class GetAdzoneBindRptHourlyDataRequest extends BaseRequest {

    /**
     * mtop.kepler.MZZAdzoneBindService.getAdzoneBindRptHourlyData
     */
    private String API_NAME = "mtop.kepler.MZZAdzoneBindService.getAdzoneBindRptHourlyData";

    /**
     * 广告位分组ID
     */
    private Long adzoneId;
    /**
     * 投放计划ID
     */
    private Long campaignId;
    /**
     * 推广组件ID
     */
    private Long adgroupId;
    /**
     * 需要获取的指标
     */
    private String field = null;

    /**
     * Version and flags start fixed but have setters, so a caller can change them on this instance
     * alone.
     */
    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    private String extMap = null;

    /**
     * Both time bounds start explicitly null, as does field, and the setters store values
     * unparsed.
     */
    private String startTimeStr = null;
    private String endTimeStr = null;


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

    /**
     * Null until setField is called, since field is initialized to null.
     */
    public String getField() {
        return field;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public String getVERSION() {
        return VERSION;
    }

    /**
     * Boolean flags follow the JavaBeans is prefix.
     */
    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }

    /**
     * Changes the name getAPI_NAME reports; it is not checked against the fields above.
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

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public void setExtMap(String extMap) {
        this.extMap = extMap;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        this.NEED_ECODE = NEED_ECODE;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        this.NEED_SESSION = NEED_SESSION;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }
}
