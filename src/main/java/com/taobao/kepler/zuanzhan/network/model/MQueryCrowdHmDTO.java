/*
 * Query parameters for crowd data: the campaign, adgroup and crowd ids, the crowd type, start and
 * end time strings, effect, report time type, campaign and adgroup filters, and inherited sorting.
 */
package com.taobao.kepler.zuanzhan.network.model;

public class MQueryCrowdHmDTO extends MBaseDTO {
    public Long campaignId;
    public Long adgroupId;
    public Long crowHmId;
    public Integer crowdHmType ;
    public String startTimeStr;
    public String endTimeStr;
    public Integer effect;
    public Integer reportTimeType;
    public String campaignType; //计划类型
    public Integer campaignStatus; // 计划状态
    public Integer campaignPayType; //计划收费类型
    public Integer adgroupStatus; //单元状态

}
