package com.taobao.kepler.network.request;

import com.taobao.kepler.network.KBaseRequest;

/**
 * 开关推广计划无线、PC平台状态
 */
public class UpdateCampaignPlatformStatusRequest extends KBaseRequest {
    /**
     * API接口地址
     */
    public String API_NAME = "mtop.kepler.CampaignService.updateCampaignPlatformStatus";
    /**
     * 平台,pc-电脑端;mobile-无线移动端
     */
    public String platform = null;
    /**
     * 推广计划ID
     */
    public long campaignId = 0;
    /**
     * 平台状态 ,1-开,0-关
     */
    public long platformStatus = 0;
}
