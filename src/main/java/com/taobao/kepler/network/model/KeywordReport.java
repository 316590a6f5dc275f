/*
 * Report row for one keyword inside a unit. Ids, flags, prices and status are all strings, and its
 * metrics are a list of KpiReportItem entries. The mobile flag and price sit next to the general
 * bid string, so a row can carry both.
 */
package com.taobao.kepler.network.model;

import java.util.List;

public class KeywordReport  {
    public String adgroupId;//单元ID
    public String adgroupName;//单元名称
    public List<KpiReportItem> reportDataList;
    public String bidPriceFormat;//关键词当前出价
    public String keyword;//关键词
    public String keywordId;//关键词ID
    public String mobileFlag;//是否投放在移动端
    public String mobilePrice;//无线端的价格
    public String pcLeftFlag;
    public String status;//关键词上线状态
    public String statusDescr;
    public String campaignId;
}
