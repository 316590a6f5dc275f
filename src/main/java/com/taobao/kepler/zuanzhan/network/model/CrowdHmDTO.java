/*
 * Holds one crowd row with its campaign and ad group, a type code, price texts, a suggested price
 * range and report values, plus the sort fields it inherits from SortDTO.
 */
package com.taobao.kepler.zuanzhan.network.model;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

public class CrowdHmDTO extends SortDTO{
    public Long crowHmId;
    public Long campaignId;
    public Long adgroupId;
    public Integer crowdHmType;
    public String crowdName;
    public String campaignName;
    public String topCompanyName;
    public String priceDoc;
    public String topAppKey;
    public String adgroupName;
    public String matrixPrice;
    public Integer supportEditPrice;
    /**
     * Starts at -999 rather than null when it is never assigned.
     */
    public Integer otherCampaignType=-999;
    public List<MKeyValueDTO> reportDataList;
    public String suggestionPriceRange;

}
