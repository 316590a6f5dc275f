/*
 * Holds daily chart data for recent days, keyed by string, and turns it into chart reports through
 * the RptDataConverter contract. setData or response mapping must fill data before conversion
 * runs.
 */
package com.taobao.kepler.network.response;

import app.report.model.ChartData2;
import app.report.model.ChartReport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindRptDailyDataOfLastDaysBatchResponse extends BaseOutDo implements ChartReport.RptDataConverter {


    private Map<String, ChartData2> data;

    /**
     * Each map entry becomes one ChartReport, in map iteration order, and the keys are dropped.
     * Sum and field names copy over, the horizontal values become xVals, and a single unnamed data
     * set carries the vertical values.
     */
    @Override
    public List<ChartReport> convertToRptDataDTO() {
        Map<String, ChartData2> rptDataDTOMap = getData();
        List<ChartReport> rptDataDTOList = new ArrayList<>(rptDataDTOMap.size());
        for (Map.Entry<String, ChartData2> entry : rptDataDTOMap.entrySet()) {
            ChartReport rptDataDTo = new ChartReport();
            rptDataDTo.sumValue = entry.getValue().sumValue;
            rptDataDTo.field = entry.getValue().field;
            rptDataDTo.fieldName = entry.getValue().fieldName;
            rptDataDTo.xVals = entry.getValue().dataOfHorizontal;
            rptDataDTo.dataSets = new ArrayList<>();

            ChartReport.ChartDataSet dataSet = new ChartReport.ChartDataSet();
            dataSet.yVals = entry.getValue().dataOfVertical;

            rptDataDTo.dataSets.add(dataSet);

            rptDataDTOList.add(rptDataDTo);
        }
        return rptDataDTOList;
    }

    @Override
    public Map<String, ChartData2> getData() {
        return data;
    }

    public void setData(Map<String, ChartData2> data) {
        this.data = data;
    }
}
