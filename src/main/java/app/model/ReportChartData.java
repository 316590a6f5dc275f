/*
 * Chart data for one report trend field: its label, its total, the x-axis labels and one or more
 * y-series, each series with its own axis name and values. Types that implement the nested
 * interface convert themselves into a list of these.
 */
package app.model;

import java.util.List;

/**
 * 通用报表分析服务-趋势图数据结构
 */
public class ReportChartData {
    //字段说明
    public String fieldName;
    //字段英文名
    public String field;
    //数据总合
    public String sumValue;
    //横轴数据
    public List<String> xVals;
    //横轴数据说明
    public String xAxisName;
    //竖轴数据
    public List<ReportSeries> dataSets;


    public interface RptConvertible {
        List<ReportChartData> convertToRptDataDTO();
    }

    /**
     * 趋势图竖轴数据
     */
    public static class ReportSeries {
        //竖轴数据说明
        public String yAxisName;
        //竖轴数据
        public List<Double> yVals;
    }
}
