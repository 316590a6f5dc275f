/*
 * Carries the parameters for a suggested price range lookup: adzone, crowd, unit and campaign IDs
 * plus a crowd type. It holds no time or report fields, every value is a private field reached
 * through a getter and setter, and the ID fields stay null until set.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class GetSuggestPriceRangeRequest extends BaseRequest {

    /**
     * mtop.kepler.MZZSuggestPriceService.getSuggestPriceRange
     */
    private String API_NAME = "mtop.kepler.MZZSuggestPriceService.getSuggestPriceRange";

    /**
     * 广告位ID
     */
    private Long adzoneId;
    /**
     * 人群ID
     */
    private Long crowdId;
    /**
     * 人群类型
     */
    private Integer crowdType;
    /**
     * 推广单元ID
     */
    private Long adgroupId;
    /**
     * 投放计划ID
     */
    private Long campaignId;

    /**
     * Version and flags are preset but settable per instance.
     */
    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    /**
     * extMap starts null and is stored as given; this class neither builds nor parses it.
     */
    private String extMap = null;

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

    public Long getCrowdId() {
        return crowdId;
    }

    /**
     * crowdType is a boxed Integer, unlike the Long IDs, so it is null until setCrowdType runs.
     */
    public Integer getCrowdType() {
        return crowdType;
    }

    public String getExtMap() {
        return extMap;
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

    public void setCrowdId(Long crowdId) {
        this.crowdId = crowdId;
    }

    public void setCrowdType(Integer crowdType) {
        this.crowdType = crowdType;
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

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }
}
