/*
 * Holds one metric for a single-series chart: the summary name and value, the chart field, and
 * vertical values with their horizontal labels.
 */
package com.taobao.kepler.network.model;

import java.util.ArrayList;

public class ReportChartDataDTO {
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
     * 图表竖轴数据
     */
    public ArrayList<Double> dataOfVertical;

    /**
     * 图表横轴数据（日期）
     */
    public ArrayList<String> dataOfHorizontal;

}
