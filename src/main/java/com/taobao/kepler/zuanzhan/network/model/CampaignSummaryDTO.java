/*
 * Holds a campaign summary with the same id, name, status, cost and report fields as CampaignDTO,
 * but without the app key.
 */
package com.taobao.kepler.zuanzhan.network.model;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

public class CampaignSummaryDTO {
    public Long campaignId;
    public String campaignName;
    public Integer status;
    public String statusDescr;
    public String costFormat;

    public List<MKeyValueDTO> reportDataList;

}
