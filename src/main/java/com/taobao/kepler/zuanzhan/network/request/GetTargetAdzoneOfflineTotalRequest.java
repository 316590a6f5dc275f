/*
 * Carries the parameters for the offline total of a targeting tag on an adzone: report time type,
 * effect type, campaign, adzone and unit IDs, a target ID and a start and end time string. It
 * matches the adzone binding offline total request plus targetId, and each value is a private
 * field with a getter and setter, the Long fields staying null until set.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class GetTargetAdzoneOfflineTotalRequest extends BaseRequest {

    /**
     * mtop.kepler.MZZTargetService.getTargetAdzoneOfflineTotal
     */
    private String API_NAME = "mtop.kepler.MZZTargetService.getTargetAdzoneOfflineTotal";

    /**
     * 报表数据时间类型
     */
    private Long reportTimeType;
    /**
     * 投放效果类型
     */
    private Long effect;
    /**
     * 投放计划ID
     */
    private Long campaignId;
    /**
     * 广告位分组ID
     */
    private Long adzoneId;
    /**
     * 推广单元ID
     */
    private Long adgroupId;
    /**
     * 标签ID
     */
    private Long targetId;

    /**
     * Version and flags are preset but settable, so one instance can override them alone.
     */
    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    /**
     * extMap and the two time strings below start explicitly null; the setters store them as
     * given.
     */
    private String extMap = null;

    /**
     * 结束时间 为string类型
     */
    private String endTimeStr = null;
    /**
     * 开始时间 为string类型
     */
    private String startTimeStr = null;

    /**
     * Returns the service method name, which setAPI_NAME may have replaced.
     */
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

    /**
     * targetId is the field that sets this request apart from the adzone binding offline total; it
     * is null until setTargetId runs.
     */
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
     * Changes the name getAPI_NAME reports; nothing here checks it against the fields above.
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

    /**
     * Stores the ID as given, null included.
     */
    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }
}
