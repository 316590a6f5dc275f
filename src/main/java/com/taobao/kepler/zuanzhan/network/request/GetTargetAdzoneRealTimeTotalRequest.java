/*
 * Carries the parameters for the real-time total of a targeting tag on an adzone: target, unit,
 * adzone and campaign IDs plus a start and end time string. It is the adzone binding real-time
 * total request plus targetId, without the report time or effect fields of the offline version,
 * and each value is a private field with a getter and setter.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class GetTargetAdzoneRealTimeTotalRequest extends BaseRequest {

    /**
     * mtop.kepler.MZZTargetService.getTargetAdzoneRealTimeTotal
     */
    private String API_NAME = "mtop.kepler.MZZTargetService.getTargetAdzoneRealTimeTotal";

    /**
     * 标签ID
     */
    private Long targetId;
    /**
     * 推广单元ID
     */
    private Long adgroupId;
    /**
     * 广告位ID
     */
    private Long adzoneId;
    /**
     * 投放计划ID
     */
    private Long campaignId;

    /**
     * Version and flags start fixed yet have setters for per-instance overrides.
     */
    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    /**
     * extMap and the two time strings below start explicitly null; the setters store them
     * unparsed.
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

    public String getStartTimeStr() {
        return startTimeStr;
    }

    /**
     * Null until setTargetId runs, since targetId has no initializer.
     */
    public Long getTargetId() {
        return targetId;
    }

    public String getVERSION() {
        return VERSION;
    }

    /**
     * Boolean flags use the JavaBeans is prefix.
     */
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
