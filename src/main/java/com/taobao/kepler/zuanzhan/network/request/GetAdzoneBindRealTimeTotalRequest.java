/*
 * Carries the parameters for the real-time total of an adzone binding: adzone, campaign and unit
 * IDs plus a start and end time string. Unlike the offline total request it has no report time
 * type or effect field, and every value is a private field reached through a getter and setter
 * pair.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class GetAdzoneBindRealTimeTotalRequest extends BaseRequest {

    /**
     * mtop.kepler.MZZAdzoneBindService.getAdzoneBindRealTimeTotal
     */
    private String API_NAME = "mtop.kepler.MZZAdzoneBindService.getAdzoneBindRealTimeTotal";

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
     * Version and flags are preset but each has a setter, so a single request object can override
     * them.
     */
    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    private String extMap = null;

    /**
     * Both time strings start explicitly null and are stored as given, with no parsing.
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

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public String getVERSION() {
        return VERSION;
    }

    /**
     * Boolean flags use the is prefix of JavaBeans naming.
     */
    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }

    /**
     * Changes the name getAPI_NAME reports; nothing here checks it against the fields this class
     * carries.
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

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }
}
