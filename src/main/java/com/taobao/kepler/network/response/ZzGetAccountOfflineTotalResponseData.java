/*
 * Mtop data object holding a map from string keys to MKeyValueDTO lists, a flat MKeyValueDTO list,
 * and the ZzGetAccountOfflineTotalRequest it carries.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.network.request.ZzGetAccountOfflineTotalRequest;

import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ZzGetAccountOfflineTotalResponseData implements IMTOPDataObject {
    public Map<String, List<MKeyValueDTO>> conditionMap;
    public List<MKeyValueDTO> fieldList;
    public ZzGetAccountOfflineTotalRequest request;
}
