/*
 * Payload that pairs an MConditionMapDTO with a list of MKeyValueDTO entries. Both fields are
 * public and are read or set directly, with no accessors.
 */
package com.taobao.kepler.zuanzhan.network.response;

import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.zuanzhan.network.model.MConditionMapDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetAdzoneBindOfflineTotalResponseData implements IMTOPDataObject {


    public MConditionMapDTO conditionMap;//查询的维度map
    public List<MKeyValueDTO> fieldList; //可选字段列表
}
