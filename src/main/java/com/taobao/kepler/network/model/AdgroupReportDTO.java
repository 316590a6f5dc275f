/*
 * Carries an ad group's ids, names, image, status text and keyword count as strings. Its metrics
 * come as a list of TrendItemDTO entries.
 */
package com.taobao.kepler.network.model;

import java.util.List;

public class AdgroupReportDTO {
    public String campaignId;
    public String campaignName;
    public String adgroupId;
    public String adgroupName;
    public String imgUrl;
    public String statusDescr;
    public String status;
    public String keywordCountFormat;
    public List<TrendItemDTO> reportDataList;
}
