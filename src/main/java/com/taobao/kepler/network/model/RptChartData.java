/*
 * Data for one chart metric: the X axis labels and name, plus one or more Y series, each with its
 * own values and axis name.
 */
package com.taobao.kepler.network.model;

import java.util.List;

public class RptChartData {
    //指标的字段
    public String field;
    //指标中文名称
    public String fieldName;
    //Y轴数据集
    public List<DataSet> dataSets;
    //X轴刻度值
    public List<String> xVals;
    //X轴名称
    public String xAxisName;


    /**
     * Types that implement this build a list of RptChartData, one entry per metric.
     */
    public interface RptChartConverter {
        List<RptChartData> convertToRptDataDTO();
    }

    /**
     * One Y series. Its values line up with xVals by position.
     */
    public static class DataSet {
        public List<Double> yVals;
        public String yAxisName;
    }
}
