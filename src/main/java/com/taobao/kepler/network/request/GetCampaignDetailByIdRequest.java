/*
 * Describes the campaign-detail query; it implements IMTOPDataObject directly, names the
 * getCampaignById API, and campaignId starts at 0.
 */
package com.taobao.kepler.network.request;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * GetCampaignDetailByIdRequest
 * 拉取营销计划详情信息
 */

public class GetCampaignDetailByIdRequest implements IMTOPDataObject {
    public String API_NAME = "mtop.kepler.CampaignService.getCampaignById";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public long campaignId = 0;
}
