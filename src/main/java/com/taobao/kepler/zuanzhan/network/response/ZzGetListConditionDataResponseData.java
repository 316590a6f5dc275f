/*
 * Holds four public key-value lists, one each for campaign pay type, campaign status, campaign
 * type and ad group status.
 */
package com.taobao.kepler.zuanzhan.network.response;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * get list condition data
 */
public class ZzGetListConditionDataResponseData implements IMTOPDataObject {

    public List<MKeyValueDTO> campaignPayType;
    public List<MKeyValueDTO> campaignStatus;
    public List<MKeyValueDTO> campaignType;
    public List<MKeyValueDTO> adgroupStatus;
}
