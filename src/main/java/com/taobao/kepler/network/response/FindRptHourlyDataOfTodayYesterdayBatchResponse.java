/*
 * Holds hourly chart data that compares today with yesterday, keyed by string, and turns each
 * entry into a chart report with two series. data must be populated before conversion runs.
 */
package com.taobao.kepler.network.response;

import app.report.model.ChartReport;
import app.report.model.ComparedChartData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindRptHourlyDataOfTodayYesterdayBatchResponse extends BaseOutDo implements ChartReport.RptDataConverter {


    private Map<String, ComparedChartData> data;

    /**
     * The output keeps map iteration order, with one ChartReport per entry and the keys discarded.
     */
    @Override
    public List<ChartReport> convertToRptDataDTO() {
        Map<String, ComparedChartData> rptDataDTOMap = getData();
        List<ChartReport> rptDataDTOList = new ArrayList<>(rptDataDTOMap.size());
        for (Map.Entry<String, ComparedChartData> entry : rptDataDTOMap.entrySet()) {
            ChartReport rptDataDTo = new ChartReport();
            rptDataDTo.sumValue = entry.getValue().sumValue;
            rptDataDTo.field = entry.getValue().field;
            rptDataDTo.fieldName = entry.getValue().fieldName;
            // Both series share today's horizontal values as x labels, and yesterday's horizontal
            // values go unused, so the two series line up point by point only when their lengths
            // match.
            rptDataDTo.xVals = entry.getValue().todayDataOfHorizontal;
            rptDataDTo.dataSets = new ArrayList<>();

            // Series order matters to anyone reading dataSets: index 0 is yesterday and index 1 is
            // today, and each is also tagged through yAxisName.
            ChartReport.ChartDataSet dataSet_yesterday = new ChartReport.ChartDataSet();
            dataSet_yesterday.yVals = entry.getValue().yesterdayDataOfVertical;
            dataSet_yesterday.yAxisName = "yesterday";
            rptDataDTo.dataSets.add(dataSet_yesterday);

            ChartReport.ChartDataSet dataSet_today = new ChartReport.ChartDataSet();
            dataSet_today.yVals = entry.getValue().todayDataOfVertical;
            dataSet_today.yAxisName = "today";
            rptDataDTo.dataSets.add(dataSet_today);

            rptDataDTOList.add(rptDataDTo);
        }
        return rptDataDTOList;
    }

    @Override
    public Map<String, ComparedChartData> getData() {
        return data;
    }

    public void setData(Map<String, ComparedChartData> data) {
        this.data = data;
    }
}
