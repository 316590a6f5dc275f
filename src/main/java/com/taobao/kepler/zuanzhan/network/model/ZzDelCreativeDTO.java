/*
 * Campaign, adgroup and creative ids that together name one creative.
 */
package com.taobao.kepler.zuanzhan.network.model;

public class ZzDelCreativeDTO {
    public Long campaignId;
    public Long adgroupId;
    public Long creativeId;
}
