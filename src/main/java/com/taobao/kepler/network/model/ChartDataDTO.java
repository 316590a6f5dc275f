/*
 * Describes one chart's data: a single list of x-axis labels and several y-value series, each with
 * its own y-axis name. A type that holds report metrics implements the nested interface to turn
 * itself into a list of these.
 */
package com.taobao.kepler.network.model;

import java.util.List;

public class ChartDataDTO {
    public String field;
    public String fieldName;
    public String xAxisName;
    public List<String> xVals;
    public List<SeriesData> dataSets;

    /**
     * 含有报表指标开发者需要实现此接口，直接跳转到Chart统计页面
     */
    public interface RptDataConvertible {
        List<ChartDataDTO> convertToRptDataDTO();
    }

    public static class SeriesData {
        public String yAxisName;
        public List<Double> yVals;
    }
}
