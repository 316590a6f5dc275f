package com.taobao.kepler2.ui.report.chart;

import android.graphics.Color;
import android.text.TextUtils;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BaseDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.taobao.kepler.R;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;
import com.taobao.kepler2.framework.net.response.report.ReportRptChartBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 历史支持: 单线, 目标对比, 自定义时间对比
 */
public class HistoryLineChart extends BaseReportChart {

    public ArrayList<String> baseXLabels;
    public ArrayList<String> compareXLabels;
    public ReportRptBean curCompareTarget;
    public String curSelectCompareDate;

    @Override
    public LineChartEntry createEntry(float val, int index) {
        LineChartEntry entry;
        if (chartMode == LineChartMode.HISTORY_TAEGT || chartMode == LineChartMode.HISTORY_SINGLINE) {
            entry = new LineChartTargetEntry(val, index);
            ((LineChartTargetEntry) entry).setBaseRptBean(baseTarget);
            ((LineChartTargetEntry) entry).setCompareRptBean(curCompareTarget);
        } else if (chartMode == LineChartMode.HISTORY_CUSTOME_TIME) {
            entry = new LineChartTimetEntry(val, index);
            ((LineChartTimetEntry) entry).setBaseRptBean(baseTarget);
            // This flag is set by drawChart before the data sets are built. In this branch
            // baseXLabels already holds the padded three-label list.
            if (lineChart.isOnlyOnePoint()) {
                ((LineChartTimetEntry) entry).setX1Vals(baseXLabels);

                if (null != chartData && null != chartData.compare) {
                    getCompareXLabels();
                    // Pads the compare labels the same way, so X2 values line up index-for-index
                    // with the padded base labels. getCompareXLabels is called for its side effect
                    // of refreshing compareXLabels.
                    if (compareXLabels.size() == 1) {
                        String cur = compareXLabels.get(0);
                        compareXLabels.clear();
                        compareXLabels.add("");
                        compareXLabels.add(cur);
                        compareXLabels.add("");
                    }
                    ((LineChartTimetEntry) entry).setX2Vals(compareXLabels);
                }
            } else {
                ((LineChartTimetEntry) entry).setX1Vals(getBaseXLabels());
                if (null != chartData && null != chartData.compare) {
                    ((LineChartTimetEntry) entry).setX2Vals(chartData.compare.xaxis);
                }
            }
        } else {
            // Modes that are not history modes use the parent's plain entry.
            return super.createEntry(val, index);
        }
        return entry;
    }

    public void build() {
        // When both a compare target and a compare date are set, neither inner branch applies, so
        // the mode set by an earlier call stays in place.
        if (curCompareTarget == null && TextUtils.isEmpty(curSelectCompareDate)) {
            setChartMode(LineChartMode.HISTORY_SINGLINE);
        } else {
            if (curCompareTarget == null) {
                setChartMode(LineChartMode.HISTORY_CUSTOME_TIME);
            }
            if (TextUtils.isEmpty(curSelectCompareDate)) {
                setChartMode(LineChartMode.HISTORY_TAEGT);
            }
        }
    }

    @Override
    public void drawChart() {
        // When chartData is null, the chart keeps whatever it drew last.
        if (null == chartData) return;
        // Clearing and resetting the one-point flag and the counter happen before the empty-label
        // check. When there are no base labels, the chart is left cleared rather than showing the
        // previous data.
        lineChart.clear();
        lineChart.isOnlyOnePoint(false);
        dataSetCount = 0;
        List dataSets = new ArrayList<>();

        lineChart.getXAxis().setLabelsToSkip(skipNum());

        List<String> data = getBaseXLabels();
        boolean isOneX = false;

        if (null == data) return;
        int xCount = data.size();
        // A single X label is padded to three ("", label, "") so the lone point sits in the middle
        // column. data is the baseXLabels field itself, so the padding also reaches createEntry.
        // The copy in getBaseXLabels keeps chartData.base.xaxis untouched.
        if (xCount == 1) {
            isOneX = true;
            lineChart.isOnlyOnePoint(true);
            String cur = data.get(0);
            data.clear();
            data.add("");
            data.add(cur);
            data.add("");
        }
        //1. 单轴, 两条曲线
        //2. 双轴, 两条曲线
        if (null != chartData.base && null != chartData.base.yaxis) {
            //绑定base左轴
            BaseDataSet baseDataSet = createDataSet(chartData.base.yaxis.get(baseTarget.target), xCount, 0, isOneX);
            if (null != baseDataSet) {
                baseDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                dataSets.add(baseDataSet);
                dataSetCount += 1;
            }
        }
        // A target comparison is a different metric, so it goes on the right axis with its own
        // formatter. A time comparison plots the same metric and shares the left axis.
        if (chartMode == LineChartMode.HISTORY_TAEGT && null != curCompareTarget) {
            if (null != chartData.base && null != chartData.base.yaxis) {
                BaseDataSet compareDataSet = createDataSet(chartData.base.yaxis.get(curCompareTarget.target), xCount, 1, isOneX);
                if (null != compareDataSet) {
                    compareDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
                    dataSets.add(compareDataSet);
                    dataSetCount += 1;
                }
            }
        } else if (chartMode == LineChartMode.HISTORY_CUSTOME_TIME) {
            if (null != chartData.compare && null != chartData.compare.yaxis) {
                BaseDataSet compareDataSet = createDataSet(chartData.compare.yaxis.get(baseTarget.target), xCount, 1, isOneX);
                if (null != compareDataSet) {
                    compareDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                    dataSets.add(compareDataSet);
                    dataSetCount += 1;
                }
            }
        }

        LineData lineData = new LineData(data, dataSets);

        if (dataSetCount == 1) {    //一条数据
            lineChart.getAxisLeft().setAxisMaxValue(getAxisMax(baseTarget.formatter, lineData.getYMax(YAxis.AxisDependency.LEFT)));
        } else if (dataSetCount >= 2) { //两条数据
            if (chartMode == LineChartMode.HISTORY_TAEGT) {
                lineChart.getAxisLeft().setAxisMaxValue(getAxisMax(baseTarget.formatter, lineData.getYMax(YAxis.AxisDependency.LEFT)));
                lineChart.getAxisRight().setAxisMaxValue(getAxisMax(curCompareTarget.formatter, lineData.getYMax(YAxis.AxisDependency.RIGHT)));
            } else {
                // In time-comparison mode both limits use the base formatter, and setupRightAxis
                // hides the right axis.
                lineChart.getAxisLeft().setAxisMaxValue(getAxisMax(baseTarget.formatter, lineData.getYMax(YAxis.AxisDependency.LEFT)));
                lineChart.getAxisRight().setAxisMaxValue(getAxisMax(baseTarget.formatter, lineData.getYMax(YAxis.AxisDependency.RIGHT)));
            }
        }

        lineChart.setData(lineData);

        if (isOneX) {
            // Index 1 is the real point after padding. Touch is disabled so the padded empty slots
            // cannot be selected.
            highLights(1);
            lineChart.setTouchEnabled(false);
        } else {
            lineChart.setTouchEnabled(true);
        }

        lineChart.animateX(500);
    }

    @Override
    public void setupRightAxis() {
        super.setupRightAxis();
        if (chartMode != LineChartMode.HISTORY_TAEGT) {
            lineChart.getAxisRight().setEnabled(false);
            // The minimum is pinned to 0 even while the axis is disabled.
            lineChart.getAxisRight().setAxisMinValue(0f);
            return;
        }
        lineChart.getAxisRight().setEnabled(true);
        lineChart.getAxisRight().setDrawAxisLine(true);
        lineChart.getAxisRight().setDrawGridLines(false);
        lineChart.getAxisRight().setAxisLineColor(Color.LTGRAY);
        lineChart.getAxisRight().setAxisMinValue(0f);

        lineChart.getAxisRight().setDrawTopYLabelEntry(true);
        lineChart.getAxisRight().setLabelCount(5, true);

        lineChart.getAxisRight().setTextSize(10);
        lineChart.getAxisRight().setTextColor(Color.parseColor("#999999"));
        lineChart.getAxisRight().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        lineChart.getAxisRight().setDrawLabels(true);
        lineChart.getAxisRight().setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                // With no compare target the right-axis labels are blank.
                if (null != curCompareTarget) {
                    return formatValue(curCompareTarget.formatter, value);
                }
                return "";
            }
        });
    }

    @Override
    public void setupMarker() {
        if (chartMode == LineChartMode.HISTORY_SINGLINE || chartMode == LineChartMode.HISTORY_TAEGT) {
            LineChartHistoryTargetMarker markerView = new LineChartHistoryTargetMarker(lineChart.getContext(), R.layout.view_line_chart_marker_v2);
            lineChart.setAdvanceMarkerView(markerView);
        } else if (chartMode == LineChartMode.HISTORY_CUSTOME_TIME) {
            LineChartHistoryTimeMarker markerView2 = new LineChartHistoryTimeMarker(lineChart.getContext(), R.layout.view_line_chart_marker_v2);
            lineChart.setAdvanceMarkerView(markerView2);
        }
        lineChart.setAdvanceMarkerViewFixLeftAndRight(true);
    }

    @Override
    public List<String> getBaseXLabels() {
        if (null == chartData) {
            return null;
        }
        if (null != chartData.base && null != chartData.base.xaxis && chartData.base.xaxis.size() > 0) {
            // Each call replaces baseXLabels with a fresh copy, dropping any earlier padding.
            baseXLabels = new ArrayList<>(chartData.base.xaxis);
            return baseXLabels;
        }
        return null;
    }

    public final List<String> getCompareXLabels() {
        if (null == chartData) return null;
        if (null != chartData.compare && null != chartData.compare.xaxis && chartData.compare.xaxis.size() > 0) {
            compareXLabels = new ArrayList<>(chartData.compare.xaxis);
            return compareXLabels;
        }
        return null;
    }

    @Override
    public int skipNum() {
        if (null == chartData) return 0;
        int labelCount = 0;
        if (null != chartData.base && null != chartData.base.xaxis) {
            labelCount = chartData.base.xaxis.size();
        }

        // Example: 10 labels gives a skip of 4, so every fifth label is drawn. With 0 to 3 labels
        // the result is 0, and the max stops 0 or 1 label from giving -1.
        return Math.max(labelCount / 2 - 1, 0);
    }

    public void setCurSelectTarget(ReportRptBean bean) {
        curCompareTarget = bean;
    }

    public void setCurSelectCompareDate(String date) {
        curSelectCompareDate = date;
    }
}
