/*
 * Campaign entry with ID, name, a numeric status compared against the CAMP_STATUS_* values,
 * readable status text, KpiItemDTO metrics, and preformatted adgroup, keyword, click, impression
 * and cost counts.
 */
package com.taobao.kepler.network.model;

import java.util.List;

public class CampaignDTO {
    /**
     * -999 stands for all statuses rather than one state; ConditionDTO.value starts at this same
     * number.
     */
    public static int CAMP_STATUS_ALL = -999;
    public static int CAMP_STATUS_ONLINE = 1; //可投放
    public static int CAMP_STATUS_PAUSE = 0; //推广暂停中
    public static int CAMP_STATUS_POOR = -1; //余额不足
    public static int CAMP_STATUS_DAY_LIMIT = -2; //达到日预算
    public static int CAMP_STATUS_TIME_LIMIT = -3; //达到投放时间条件

    public Long campaignId; //计划ID
    public String campaignName; //计划名称
    public Integer status; //计划投放状态 1：可投放；0：推广暂停中；-1：余额不足；-2：达到日预算；-3：达到投放时间条件
    public String statusDescr; //可读的计划投放状态
    public List<KpiItemDTO> reportDataList; // 计划下所挂载的报表数据具体内容。reportDataList为数组内容,其key值和value值参照本表上述部分。
    public String adgroupCountFormat; // 计划下宝贝数量
    public String kewordCountFormat; // 计划下关键词数量
    public String clickFormat; // 计划下点击量
    public String pvFormat; // 计划下展现量数量
    public String costFormat; // 计划下花费(分)数量
}
