/*
 * Holds one ad zone row with its campaign and ad group, price texts, edit flag and report values,
 * plus the sort fields it inherits from SortDTO.
 */
package com.taobao.kepler.zuanzhan.network.model;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

public class AdzoneHmDTO extends SortDTO{
    public Long adzoneHmId;
    public Long campaignId;
    public Long adgroupId;
    public String campaignName;
    public String topCompanyName;
    public String priceDoc;

    public String topAppKey;
    public String adgroupName;
    public String adzoneName;
    public String matrixPrice;
    public Integer supportEditPrice;
    /**
     * Starts at -999 rather than null when it is never assigned.
     */
    public Integer otherCampaignType=-999;
    public List<MKeyValueDTO> reportDataList;
}
