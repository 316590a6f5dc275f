package com.taobao.kepler.zuanzhan.network.response;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ZzFindPagedCampaignByConditionResponseData implements IMTOPDataObject {

    /**
     * Items are typed as Object, so readers must cast or convert each entry.
     */
    public List<Object> campaignList;
    public List<MKeyValueDTO> fieldList;
    public List<MKeyValueDTO> reportTimeList;
}
