/*
 * Report row for one unit: ids, names, image and status, all strings, with its metrics as a list
 * of KpiReportItem entries.
 */
package com.taobao.kepler.network.model;

import java.util.List;

public class AdgroupReport  {
    public String adgroupId;//单元ID
    public String adgroupName;//单元名称
    public String campaignId;//计划ID
    public String campaignName;//计划名称
    public String imgUrl;//单元图片地址
    public String keywordCountFormat;
    public List<KpiReportItem> reportDataList;
    public String status;//单元上线状态
    public String statusDescr;
}
