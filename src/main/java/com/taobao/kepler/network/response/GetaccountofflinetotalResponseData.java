/*
 * Payload of a condition map, an MKeyValueDTO field list, and start and end dates kept as unparsed
 * strings; any of these fields may be null.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.zuanzhan.network.model.MConditionMapDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetaccountofflinetotalResponseData implements IMTOPDataObject {


    public MConditionMapDTO conditionMap;
    public List<MKeyValueDTO> fieldList;
    public String startDateStr;
    public String endDateStr;
}
