/*
 * Holds one metric for a today-versus-yesterday chart: the summary name and value, the chart
 * field, and separate vertical and horizontal series for each day. Nothing here ties the lengths
 * of the four lists together.
 */
package com.taobao.kepler.network.model;

import java.util.ArrayList;

public class ComparedReportDataDTO {
    /**
     * 蓝色表格名称
     */
    public String fieldName;

    /**
     * 蓝色表格数据
     */
    public String sumValue;

    /**
     * 图表名称（曝光量等）
     */
    public String field;

    /**
     * 今日图表竖轴数据
     */
    public ArrayList<Double> todayDataOfVertical;

    /**
     * 昨日图表竖轴数据
     */
    public ArrayList<Double> yesterdayDataOfVertical;

    /**
     * 今日图表横轴数据（日期）
     */
    public ArrayList<String> todayDataOfHorizontal;
    
    /**
     * 昨日图表横轴数据（日期）
     */
    public ArrayList<String> yesterdayDataOfHorizontal;
}
