/*
 * Summary of one plan: numeric id, status code and description, a preformatted cost string and its
 * metrics as CampaignReportMetric entries.
 */
package com.taobao.kepler.network.model;

import java.util.List;

public class CampaignSummary  {
    public Long campaignId;
    public String campaignName;
    public Integer status;//计划上线状态
    public String statusDescr;
    public String costFormat;
    public List<CampaignReportMetric> reportDataList;
}
