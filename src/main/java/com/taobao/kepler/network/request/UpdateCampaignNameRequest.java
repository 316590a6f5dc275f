/*
 * Holds the parameters of CampaignService updateCampaignName on BaseRequest, with private fields
 * reached through getter and setter pairs. UpdateCampaignNameRequest_V2 targets the same API name
 * through KBaseRequest with public fields instead. The setters store values unchanged, and extMap
 * is typed Object here rather than String.
 */
package com.taobao.kepler.network.request;

public class UpdateCampaignNameRequest extends BaseRequest {
    private String API_NAME = "mtop.kepler.CampaignService.updateCampaignName";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    /**
     * Defaults to 0 and changes only through setCampaignId, and the class itself accepts 0.
     */
    private long campaignId = 0;
    /**
     * 可空 ； 计划名称
     */
    private String name = null;
    /**
     * 扩展参数,请求时设置为null
     */
    private Object extMap;
    
    public String getAPI_NAME() {
        return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
    }

    public long getCampaignId() {
        return campaignId;
    }
    public void setCampaignId(long campaignId) {
        this.campaignId = campaignId;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns extMap as stored, which is null unless setExtMap was called, because the field has
     * no initializer.
     */
    public Object getExtMap() {
        return extMap;
    }
    public void setExtMap(Object extMap) {
        this.extMap = extMap;
    }

    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        this.NEED_SESSION = NEED_SESSION;
    }

}
