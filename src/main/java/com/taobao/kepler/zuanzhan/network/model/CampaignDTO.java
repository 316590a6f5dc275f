/*
 * Holds one campaign row: id, name, formatted cost, status code with its description, app key and
 * report values.
 */
package com.taobao.kepler.zuanzhan.network.model;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

public class CampaignDTO {
    public Long campaignId;
    public String campaignName;

    public String costFormat;

    public Integer status;
    public String statusDescr;

    public String topAppKey;

    public List<MKeyValueDTO> reportDataList;

}
