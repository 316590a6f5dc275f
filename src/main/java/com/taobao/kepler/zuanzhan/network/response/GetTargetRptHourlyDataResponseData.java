/*
 * Hourly trend payload for one named field. It keeps Float vertical values and String time labels,
 * each split into separate lists for today and for yesterday.
 */
package com.taobao.kepler.zuanzhan.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetTargetRptHourlyDataResponseData implements IMTOPDataObject {

    public String field;//维度字段
    public List<Float> todayDataOfVertical; //今天纵轴数据
    public List<Float> yesterdayDataOfVertical; //昨天纵轴数据
    public List<String> yesterdayDataOfHorizontal; //昨天横轴时间数据
    public List<String> todayDataOfHorizontal; //今天横轴时间数据
}
