/*
 * Summary of one unit with numeric ids, a numeric status code, a concern flag, an image URL and
 * its metrics as AdgroupReportMetric entries.
 */
package com.taobao.kepler.network.model;

import java.util.List;

public class AdgroupSummary  {
    public Long adgroupId;
    public String adgroupName;
    public Integer status;//单元上线状态
    public String statusDescr;
    public Long campaignId;
    public List<AdgroupReportMetric> reportDataList;
    public Integer isConcern;
    public String imgUrl;
}
