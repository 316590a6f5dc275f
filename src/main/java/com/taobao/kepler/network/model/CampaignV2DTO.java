package com.taobao.kepler.network.model;

import java.util.List;

public class CampaignV2DTO {
    public Long campaignId; //计划ID
    public long campaignType; //计划类型
    public String costFormat; //花费(元/分/千次展现 根据不同版本有所区别)
    public String campaignName; //计划名称
    public Integer status; //计划投放状态 1：余额不足；2：达到日预算；3：达到投放时间条件；4推广暂停中
    public String statusDescr; //计划投放状态描述
    public ExtPropertiesDTO extProperties; //扩展位
    public List<CampaignReportDataDTO> reportDataList; //计划下所挂载的报表数据具体内容。
}
