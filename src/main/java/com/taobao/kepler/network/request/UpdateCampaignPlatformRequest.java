/*
 * KBaseRequest subclass for updateCampaignPlatform that sends both platform switches and a click
 * discount together. All four fields are longs that start at 0, so a switch left unset means off.
 */
package com.taobao.kepler.network.request;

import com.taobao.kepler.network.KBaseRequest;

public class UpdateCampaignPlatformRequest extends KBaseRequest {
    private final String API_NAME = "mtop.kepler.CampaignService.updateCampaignPlatform";
    /**
     * 必须 ； campaignId
     */
    public long campaignId = 0L;
    /**
     * 必须 ； PC计划开关。1:计划开,0:计划关
     */
    public long computerPlatform = 0L;
    /**
     * 必须 ；点击折扣
     */
    public long discount = 0L;
    /**
     * 必须 ； 无线计划开关。1:计划开,0:计划关
     */
    public long mobilePlatform = 0L;
}
