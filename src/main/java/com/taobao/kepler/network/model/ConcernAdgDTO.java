/*
 * Adgroup entry that, unlike AdgroupV2DTO, keeps its IDs, status and keyword count as Strings and
 * also carries its campaign name and MKeyValueDTO metrics.
 */
package com.taobao.kepler.network.model;

import java.util.List;

public class ConcernAdgDTO {
    public String adgroupId;
    public String adgroupName;
    public String campaignId;
    public String campaignName;
    public String imgUrl;
    public String keywordCountFormat;
    public List<MKeyValueDTO> reportDataList;
    public String status;
    public String statusDescr;
}
