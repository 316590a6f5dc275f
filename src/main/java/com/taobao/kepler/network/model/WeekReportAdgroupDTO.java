package com.taobao.kepler.network.model;

/**
 * Adds weekly comparison fields on top of every AdgroupV2DTO field.
 */
public class WeekReportAdgroupDTO extends AdgroupV2DTO {

    /**
     * 上周相比前一周 投放天数变化 1是0非
     */
    public String produceDate;

    /**
     * 默认出价变化 格式% 或不变
     */
    public String defaultPrice;

    public String message;


    //单元名称被extend

    /**
     * 计划名称
     */
    public  String campaignName;

    public String comment;
}
