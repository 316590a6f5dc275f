/*
 * Payload that pairs a list of MKeyValueDTO fields with an MConditionMapDTO. Both fields are
 * public and are read or set directly, with no accessors.
 */
package com.taobao.kepler.zuanzhan.network.response;

import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.zuanzhan.network.model.MConditionMapDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetTargetAdzoneOfflineTotalResponseData  implements IMTOPDataObject {

    public List<MKeyValueDTO> fieldList;//可选字段
    public MConditionMapDTO conditionMap;//查询的维度map


}
