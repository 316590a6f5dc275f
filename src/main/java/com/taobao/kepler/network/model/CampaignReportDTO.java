/*
 * Carries one campaign's Long id, name, status and formatted cost. Its metrics come as a list of
 * ReportMetricItemDTO entries.
 */
package com.taobao.kepler.network.model;

import java.util.List;

public class CampaignReportDTO {
    public Long campaignId;
    public String campaignName;
    public String statusDescr;
    public Integer status;
    /**
     * 格式化后消费
     */
    public String costFormat;
    public List<ReportMetricItemDTO> reportDataList;
}
