package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

import kepler.dto.AdgroupInfo;
import kepler.dto.CrowdQueryResult;

public class FindAdzoneHmDetailResponseData implements IMTOPDataObject {

    public AdgroupInfo mAdzoneHmDTO;

    public CrowdQueryResult mCrowdHmListFieldCompositeDTO;

}
