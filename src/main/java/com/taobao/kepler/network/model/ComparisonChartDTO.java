/*
 * Holds one metric's yesterday series and today series side by side. Each day has its own list of
 * horizontal labels and its own list of vertical Double values.
 */
package com.taobao.kepler.network.model;

import java.util.ArrayList;

public class ComparisonChartDTO {
    public String fieldName;
    public String field;

    //昨日
    public ArrayList<String> yesterdayDataOfHorizontal;
    public ArrayList<Double> yesterdayDataOfVertical;

    //今日
    public ArrayList<String> todayDataOfHorizontal;
    public ArrayList<Double> todayDataOfVertical;
}
