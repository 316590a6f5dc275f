/*
 * Holds one campaign row: its id and name, a numeric status with its text, the cost format and
 * report key-value pairs.
 */
package com.taobao.kepler.zuanzhan.network.model;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

public class MCampaignDTO {
    public Long campaignId;
    public String campaignName;

    public Integer status;
    public String statusDescr;

    public String costFormat; //计费方式
    public List<MKeyValueDTO> reportDataList; //report
}
