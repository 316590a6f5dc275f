/*
 * Account offline daily payload: a field name, start and end dates as strings, a condition map, a
 * horizontal String list and a vertical Float list.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.zuanzhan.network.model.MConditionMapDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindaccountofflinedailydataoflastdaysResponseData implements IMTOPDataObject {

    public String field;

    public String endDateStr;

    public MConditionMapDTO conditionMap;

    public List<String> dataOfHorizontal;

    public List<Float> dataOfVertical;

    public String startDateStr;
}
