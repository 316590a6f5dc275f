/*
 * Parameters for the updateCampaignName call, held in private fields behind plain getters and
 * setters. Unlike the other requests here it extends BaseRequest, and it carries its own version
 * "1.0" and two flags, NEED_ECODE and NEED_SESSION, both starting true.
 */
package com.taobao.kepler.editor.mtop;

import com.taobao.kepler.network.request.BaseRequest;

/**
 * 修改推广名称
 */
public class UpdateCampaignNameRequest extends BaseRequest {
    private String API_NAME = "mtop.kepler.CampaignService.updateCampaignName";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    /**
     * campaignId starts at 0 and name at null until their setters run.
     */
    private long campaignId = 0L;
    private String name = null;

    public String getAPI_NAME() {

        return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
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

    public long getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(long campaignId) {
        this.campaignId = campaignId;
    }

    public Object getExtMap() {
        return extMap;
    }

    public void setExtMap(Object extMap) {
        this.extMap = extMap;
    }

    /**
     * Declared after its accessors, which Java allows; with no initializer it stays null until
     * setExtMap is called.
     */
    private Object extMap;
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
