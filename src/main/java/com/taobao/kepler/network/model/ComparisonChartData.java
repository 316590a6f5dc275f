/*
 * Chart data for one field that holds today's and yesterday's series side by side. Each day has
 * its own label list and value list, so the two days are stored independently.
 */
package com.taobao.kepler.network.model;

import java.util.ArrayList;

public class ComparisonChartData {
    public String field; //字段
    public String fieldName;//字段名字
    public ArrayList<String> todayDataOfHorizontal;//今日水平轴数据
    public ArrayList<Double> todayDataOfVertical;//今日垂直轴数据
    public ArrayList<String> yesterdayDataOfHorizontal;//昨日水平轴数据
    public ArrayList<Double> yesterdayDataOfVertical;//昨日垂直轴数据
}
