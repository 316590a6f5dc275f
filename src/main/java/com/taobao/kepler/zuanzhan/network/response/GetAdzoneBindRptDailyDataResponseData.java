/*
 * Daily trend payload for one named field, with a String list for the horizontal axis and a Float
 * list for the vertical axis.
 */
package com.taobao.kepler.zuanzhan.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetAdzoneBindRptDailyDataResponseData implements IMTOPDataObject {

    public String field;//维度字段
    public List<String> dataOfHorizontal; //横轴数据
    public List<Float> dataOfVertical; //纵轴数据
}
