/*
 * Pairs an adgroup id with a campaign id as two public, mutable strings set by the one
 * constructor.
 */
package com.taobao.kepler.ui.model;

public class AdgroupCampaignPair {
    public String adgroupId;
    public String campaignId;

    public AdgroupCampaignPair(String adgroupId, String campaignId) {
        this.adgroupId = adgroupId;
        this.campaignId = campaignId;
    }
}
