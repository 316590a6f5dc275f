/*
 * Daily trend payload for one named field, with String horizontal labels and Float vertical values
 * kept in separate lists.
 */
package com.taobao.kepler.zuanzhan.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetTargetAdzoneRptDailyDataResponseData  implements IMTOPDataObject {

    public String field;//维度字段
    public List<String> dataOfHorizontal; //横轴数据
    public List<Float> dataOfVertical; //纵轴数据
}
