/*
 * Adgroup entry with IDs, name, image, numeric and readable status, an Integer concern flag and
 * its AdgroupReportDataDTO metrics.
 */
package com.taobao.kepler.network.model;

import java.util.List;

public class AdgroupV2DTO {
    public Long adgroupId;
    public String adgroupName;
    public Long campaignId;
    public String imgUrl;
    public Integer status;
    public Integer isConcern;
    public String statusDescr;
    public List<AdgroupReportDataDTO> reportDataList;
}
