/*
 * Holds one ad group row: its ids, names, status codes, app key and report values as key-value
 * pairs.
 */
package com.taobao.kepler.zuanzhan.network.model;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

public class AdgroupDTO {

    public Long adgroupId;
    public Long campaignId;

    public List<MKeyValueDTO> reportDataList;

    public String campaignName;
    public Integer status;
    public String topAppKey;

    public String adgroupName;
    /**
     * Starts at -999 rather than null when it is never assigned.
     */
    public Long campaignStatus=-999L;
}
