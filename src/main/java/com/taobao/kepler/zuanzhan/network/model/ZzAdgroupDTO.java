/*
 * Holds one adgroup row with its campaign, status, topAppKey and report pairs. campaignStatus
 * starts at -999L until it is set.
 */
package com.taobao.kepler.zuanzhan.network.model;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

public class ZzAdgroupDTO {

    public Long campaignId;
    public Long adgroupId;
    public String adgroupName;
    public Integer status;
    public String campaignName;
    public List<MKeyValueDTO> reportDataList;
    public Long campaignStatus = -999L;
    public String topAppKey ;
}
