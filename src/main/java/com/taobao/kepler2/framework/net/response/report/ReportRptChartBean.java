/*
 * Chart data types: axis data holds x labels and a map from each key to its y values, and compare
 * data pairs a base axis set with a compare one.
 */
package com.taobao.kepler2.framework.net.response.report;

import com.taobao.kepler2.framework.net.response.BaseResponse;

import java.util.List;
import java.util.Map;

public class ReportRptChartBean extends BaseResponse {
    public static class ChartAxisData{
        public List<String> xaxis;

        public Map<String, List<Float>> yaxis;
    }

    public static class ChartCompareData{
        public ChartAxisData base;

        public ChartAxisData compare;
    }
}
