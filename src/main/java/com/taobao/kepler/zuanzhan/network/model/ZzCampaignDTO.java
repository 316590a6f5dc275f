/*
 * Holds one campaign row: its id, name, topAppKey, numeric status with its text, cost format and
 * report key-value pairs.
 */
package com.taobao.kepler.zuanzhan.network.model;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

public class ZzCampaignDTO {
    public Long campaignId;
    public String campaignName;
    public String topAppKey;
    public Integer status;
    public String statusDescr;

    public String costFormat; //计费方式
    public List<MKeyValueDTO> reportDataList; //report
}
