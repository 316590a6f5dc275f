package com.taobao.kepler.zuanzhan.network.response;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

import kepler.dto.CrowdInfo;

public class FindPagedCrowdHmByConditionResponseData implements IMTOPDataObject {
    public List<CrowdInfo> mCrowdHmDTOList;
    public List<MKeyValueDTO> fieldList;
    public List<MKeyValueDTO> reportTimeList;
}
