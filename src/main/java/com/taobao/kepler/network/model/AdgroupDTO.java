package com.taobao.kepler.network.model;

import java.util.List;

//宝贝表现的条目结构体
//该实体内包含各项指标，当前请求字段决定反馈内的有效字段数量
public class AdgroupDTO {
    public static int ADG_STATUS_ONLINE = 1; //可投放
    public static int ADG_STATUS_PAUSE = 0; //暂停
    public static int ADG_STATUS_BLOCK = -3; //审核未通过
    public static int ADG_STATUS_TAOBAO = -2; //在淘宝内被删除
    public static int ADG_STATUS_CHECK = -1; //审核中
    public static int ADG_STATUS_TRASH = -4; //已删除

    public Long adgroupId; //宝贝ID
    public String adgroupName; //宝贝名称
    public Long campaignId; //所属计划
    public String imgUrl; //宝贝图片
    public String statusDescr; //可读的宝贝投放状态
    public Integer status; //宝贝投放状态 1：可投放；-1：审核中；-2：在淘宝内被删除；-3：审核未通过；0：暂停；-4:已删除
    public String keywordCountFormat; //宝贝下精选投放词数量
    public List<KpiItemDTO> reportDataList; //宝贝下所挂载的报表数据具体内容。reportDataList为数组内容,其key值和value值参照本表上述部分。
    //日志中，这个字段只在查询列表时返回内容；查询宝贝时，只有key为clk的内容。
    public String costFormat;
    public String clickFormat;
}
