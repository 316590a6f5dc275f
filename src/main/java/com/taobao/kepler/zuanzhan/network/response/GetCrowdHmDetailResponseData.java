package com.taobao.kepler.zuanzhan.network.response;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

import kepler.dto.AdzoneQueryResult;
import kepler.dto.CrowdInfo;

public class GetCrowdHmDetailResponseData implements IMTOPDataObject {
    public CrowdInfo mCrowdHmDTO;
    public AdzoneQueryResult mAdzoneHmListFieldCompositeDTO;
    public List<MKeyValueDTO> reportTimeList;
}
