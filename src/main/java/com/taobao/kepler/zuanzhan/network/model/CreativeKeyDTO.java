/*
 * Carries a creative's id together with the ids of its ad group and campaign, and nothing else.
 */
package com.taobao.kepler.zuanzhan.network.model;

public class CreativeKeyDTO {
    public Long creativeId;
    public Long adgroupId;
    public Long campaignId;
}
