/*
 * One page of campaign results, returned together with key-value lists for the report fields and
 * for the report time options.
 */
package com.taobao.kepler.zuanzhan.network.response;

import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.zuanzhan.network.model.CampaignDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ZzFindPagedCampaignByConditionResponseData implements IMTOPDataObject {

    public List<CampaignDTO> campaignList;
    public List<MKeyValueDTO> fieldList;
    public List<MKeyValueDTO> reportTimeList;
}
