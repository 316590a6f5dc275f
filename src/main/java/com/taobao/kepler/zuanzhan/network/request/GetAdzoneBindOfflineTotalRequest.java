/*
 * Carries the parameters for the offline total of an adzone binding: campaign, unit and adzone
 * IDs, a report time type, an effect type and a start and end time string. Every value is a
 * private field behind a getter and setter pair, so a caller fills it through the setters; the ID
 * and type fields are boxed Longs and stay null until set.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class GetAdzoneBindOfflineTotalRequest extends BaseRequest {

    /**
     * mtop.kepler.MZZAdzoneBindService.getAdzoneBindOfflineTotal
     */
    private String API_NAME = "mtop.kepler.MZZAdzoneBindService.getAdzoneBindOfflineTotal";

    /**
     * 投放计划ID
     */
    private Long campaignId;
    /**
     * 推广单元ID
     */
    private Long adgroupId;
    /**
     * 广告位分组ID
     */
    private Long adzoneId;
    /**
     * 报表时间类型
     */
    private Long reportTimeType;
    /**
     * 投放效果类型
     */
    private Long effect;

    /**
     * Version and both flags start at fixed values, yet each has a setter, so one instance can be
     * changed without affecting others.
     */
    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    private String extMap = null;

    /**
     * Both bounds are plain strings stored as given, with no parsing or check that start comes
     * before end.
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

    public Long getReportTimeType() {
        return reportTimeType;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public String getVERSION() {
        return VERSION;
    }

    /**
     * Boolean properties use the is prefix, as JavaBeans naming expects.
     */
    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }

    /**
     * Changes the method name that getAPI_NAME returns; nothing here ties the new name to the
     * fields above.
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
