/*
 * Hourly trend payload for one named field. It keeps separate vertical and horizontal lists for
 * today and for yesterday, and all four lists here hold Float values.
 */
package com.taobao.kepler.zuanzhan.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetAdzoneBindRptHourlyDataResponseData implements IMTOPDataObject {


    public String field;//维度字段
    public List<Float> todayDataOfVertical; //今天纵轴数据
    public List<Float> yesterdayDataOfVertical; //昨天纵轴数据
    public List<Float> yesterdayDataOfHorizontal; //昨天横轴数据
    public List<Float> todayDataOfHorizontal; //今天横轴数据
}
