/*
 * Describes one chart: x-axis labels, one or more y-value data sets, field naming and a total;
 * RptDataConverter lets a type turn its own data into a list of these.
 */
package app.report.model;

import java.util.List;

public class ChartReport {

    public static class ChartDataSet {
        public String yAxisName;
        public List<Double> yVals;   //纵轴数据
    }

    //数据图标横轴标签单位
    public String xAxisName;
    public List<String> xVals;  //横轴数据
    //数据字段展示的标签名
    public String fieldName;
    public String field;
    public List<ChartDataSet> dataSets;
    //纵轴数据的合计
    public String sumValue;    //总和

    /**
     * 实现自定义数据接口
     */
    public interface RptDataConverter {
        List<ChartReport> convertToRptDataDTO();
    }
}
