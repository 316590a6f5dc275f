/*
 * One page of creative results, returned together with key-value lists for the report fields and
 * for the report time options.
 */
package com.taobao.kepler.zuanzhan.network.response;

import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.zuanzhan.network.model.CreativeDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ZzFindPagedCreativeByConditionResponseData implements IMTOPDataObject {

    public List<CreativeDTO> creativeList;
    public List<MKeyValueDTO> fieldList;
    public List<MKeyValueDTO> reportTimeList;
}
