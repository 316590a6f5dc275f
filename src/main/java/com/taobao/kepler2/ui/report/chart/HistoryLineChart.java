/*
 * Draws a history line chart in one of three modes: a single metric, that metric against a second
 * target metric on its own right axis, or that metric against a custom comparison period on the
 * same left axis. Callers set the compare target or compare date, and build picks the mode from
 * which of them is present. drawChart then turns chartBean's base and compare series into data
 * sets and scales the axes, while setupRightAxis and setupMarker adapt the axis and the marker to
 * the mode. buildXAxisLabels and getCompareXLabels cache copies of the label lists in fields, and
 * createEntry hands those lists to each entry.
 */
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
public class HistoryLineChart extends LineChartController {

    /**
     * Holds the list last returned by buildXAxisLabels, and it is the same object. When drawChart
     * pads its label list for a single point, this field sees the padding too.
     */
    public ArrayList<String> baseXLabels;
    public ArrayList<String> compareXLabels;
    /**
     * The second metric compared against rptBean. When it is non-null, build chooses target mode,
     * and the right axis formats its labels with this bean's formatter.
     */
    public ReportRptBean curCompareTarget;
    public String curSelectCompareDate;

    /**
     * Target and single-line entries carry both report beans. Custom-time entries carry the X
     * labels of both periods, so the time marker can show each period's own date at an index.
     */
    @Override
    public LineChartEntry createEntry(float val, int index) {
        LineChartEntry entry;
        if (mode == LineChartMode.HISTORY_TAEGT || mode == LineChartMode.HISTORY_SINGLINE) {
            entry = new LineChartTargetEntry(val, index);
            ((LineChartTargetEntry) entry).setBaseRptBean(rptBean);
            ((LineChartTargetEntry) entry).setCompareRptBean(curCompareTarget);
        } else if (mode == LineChartMode.HISTORY_CUSTOME_TIME) {
            entry = new LineChartTimetEntry(val, index);
            ((LineChartTimetEntry) entry).setBaseRptBean(rptBean);
            // With one point, the padded baseXLabels field is used, so X1 indices match the
            // three-slot axis. Otherwise a fresh copy of the base labels is built.
            if (chart.isOnlyOnePoint()) {
                ((LineChartTimetEntry) entry).setX1Vals(baseXLabels);

                if (null != chartBean && null != chartBean.compare) {
                    compareXLabels = (ArrayList<String>) getCompareXLabels();
                    // Pads the compare labels the same way, so X2 values line up index-for-index
                    // with the padded base labels. The result of getCompareXLabels replaces
                    // compareXLabels.
                    if (null != compareXLabels && compareXLabels.size() == 1) {
                        String cur = compareXLabels.get(0);
                        compareXLabels.clear();
                        compareXLabels.add("");
                        compareXLabels.add(cur);
                        compareXLabels.add("");
                    }
                    ((LineChartTimetEntry) entry).setX2Vals(compareXLabels);
                }
            } else {
                ((LineChartTimetEntry) entry).setX1Vals(buildXAxisLabels());
                if (null != chartBean && null != chartBean.compare) {
                    ((LineChartTimetEntry) entry).setX2Vals(chartBean.compare.xaxis);
                }
            }
        } else {
            return super.createEntry(val, index);
        }
        return entry;
    }

    /**
     * The mode changes only here, so it must run after the setters for drawChart and the setup
     * methods to see the new selection. When both a target and a date are set, neither branch
     * calls setChartMode, and the mode stays as it was.
     */
    public void build() {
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
        if (null == chartBean) return;
        chart.clear();
        // The one-point flag is reset on every draw, so a previous single-point draw does not
        // carry over.
        chart.isOnlyOnePoint(false);
        highlightCount = 0;
        List dataSets = new ArrayList<>();

        chart.getXAxis().setLabelsToSkip(skipNum());

        // buildXAxisLabels returns null when there are no base labels, and the method then returns
        // before any data is set, leaving the chart cleared.
        List<String> data = buildXAxisLabels();
        boolean isOneX = false;

        if (null == data) return;
        // xCount is taken before padding. It stays 1 for a single point even though the axis gets
        // three labels.
        int xCount = data.size();
        // A lone point is centred by putting empty labels on both sides. For example, ["03-01"]
        // becomes ["", "03-01", ""] and the point sits at index 1.
        if (xCount == 1) {
            isOneX = true;
            chart.isOnlyOnePoint(true);
            String cur = data.get(0);
            data.clear();
            data.add("");
            data.add(cur);
            data.add("");
        }
        //1. 单轴, 两条曲线
        //2. 双轴, 两条曲线
        if (null != chartBean.base && null != chartBean.base.yaxis) {
            //绑定base左轴
            BaseDataSet baseDataSet = createDataSet(chartBean.base.yaxis.get(rptBean.target), xCount, 0, isOneX);
            if (null != baseDataSet) {
                baseDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                dataSets.add(baseDataSet);
                highlightCount += 1;
            }
        }
        // Target mode plots another metric from the same base period on the right axis.
        // Custom-time mode plots the same metric from the compare period on the left axis.
        if (mode == LineChartMode.HISTORY_TAEGT && null != curCompareTarget) {
            if (null != chartBean.base && null != chartBean.base.yaxis) {
                BaseDataSet compareDataSet = createDataSet(chartBean.base.yaxis.get(curCompareTarget.target), xCount, 1, isOneX);
                if (null != compareDataSet) {
                    compareDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
                    dataSets.add(compareDataSet);
                    highlightCount += 1;
                }
            }
        } else if (mode == LineChartMode.HISTORY_CUSTOME_TIME) {
            if (null != chartBean.compare && null != chartBean.compare.yaxis) {
                BaseDataSet compareDataSet = createDataSet(chartBean.compare.yaxis.get(rptBean.target), xCount, 1, isOneX);
                if (null != compareDataSet) {
                    compareDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                    dataSets.add(compareDataSet);
                    highlightCount += 1;
                }
            }
        }

        LineData lineData = new LineData(data, dataSets);

        // Each axis maximum is derived from the largest Y value on that axis, using the formatter
        // of the metric it shows.
        if (highlightCount == 1) {    //一条数据
            chart.getAxisLeft().setAxisMaxValue(calcYMaxValue(rptBean.formatter, lineData.getYMax(YAxis.AxisDependency.LEFT)));
        } else if (highlightCount >= 2) { //两条数据
            if (mode == LineChartMode.HISTORY_TAEGT) {
                chart.getAxisLeft().setAxisMaxValue(calcYMaxValue(rptBean.formatter, lineData.getYMax(YAxis.AxisDependency.LEFT)));
                chart.getAxisRight().setAxisMaxValue(calcYMaxValue(curCompareTarget.formatter, lineData.getYMax(YAxis.AxisDependency.RIGHT)));
            } else {
                chart.getAxisLeft().setAxisMaxValue(calcYMaxValue(rptBean.formatter, lineData.getYMax(YAxis.AxisDependency.LEFT)));
                chart.getAxisRight().setAxisMaxValue(calcYMaxValue(rptBean.formatter, lineData.getYMax(YAxis.AxisDependency.RIGHT)));
            }
        }

        chart.setData(lineData);

        // For a single point, index 1 (the centred point) is highlighted and touch is turned off.
        // Otherwise touch is turned back on.
        if (isOneX) {
            highLights(1);
            chart.setTouchEnabled(false);
        } else {
            chart.setTouchEnabled(true);
        }

        chart.animateX(500);
    }

    @Override
    public void setupRightAxis() {
        super.setupRightAxis();
        // Only target mode shows the right axis. Other modes hide it but still pin its minimum at
        // 0.
        if (mode != LineChartMode.HISTORY_TAEGT) {
            chart.getAxisRight().setEnabled(false);
            chart.getAxisRight().setAxisMinValue(0f);
            return;
        }
        chart.getAxisRight().setEnabled(true);
        chart.getAxisRight().setDrawAxisLine(true);
        chart.getAxisRight().setDrawGridLines(false);
        chart.getAxisRight().setAxisLineColor(Color.LTGRAY);
        chart.getAxisRight().setAxisMinValue(0f);

        chart.getAxisRight().setDrawTopYLabelEntry(true);
        // Forces exactly five evenly spaced labels from 0 up to the maximum set in drawChart.
        chart.getAxisRight().setLabelCount(5, true);

        chart.getAxisRight().setTextSize(10);
        chart.getAxisRight().setTextColor(Color.parseColor("#999999"));
        chart.getAxisRight().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        chart.getAxisRight().setDrawLabels(true);
        chart.getAxisRight().setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                // curCompareTarget is read each time a label is formatted, not when the formatter
                // is created. A null target gives empty labels.
                if (null != curCompareTarget) {
                    return formatValue(curCompareTarget.formatter, value);
                }
                return "";
            }
        });
    }

    @Override
    public void setupMarker() {
        // Single-line and target modes share the target marker, and custom-time mode uses the time
        // marker. In any other mode, no new marker is set, but left/right fixing is still applied.
        if (mode == LineChartMode.HISTORY_SINGLINE || mode == LineChartMode.HISTORY_TAEGT) {
            LineChartHistoryTargetMarker markerView = new LineChartHistoryTargetMarker(chart.getContext(), R.layout.view_line_chart_marker_v2);
            chart.setAdvanceMarkerView(markerView);
        } else if (mode == LineChartMode.HISTORY_CUSTOME_TIME) {
            LineChartHistoryTimeMarker markerView2 = new LineChartHistoryTimeMarker(chart.getContext(), R.layout.view_line_chart_marker_v2);
            chart.setAdvanceMarkerView(markerView2);
        }
        chart.setAdvanceMarkerViewFixLeftAndRight(true);
    }

    @Override
    public List<String> buildXAxisLabels() {
        if (null == chartBean) {
            return null;
        }
        // Returns null when chartBean, its base series or its base labels are missing or empty.
        // Otherwise it returns a new copy, so padding never changes chartBean's own list.
        if (null != chartBean.base && null != chartBean.base.xaxis && chartBean.base.xaxis.size() > 0) {
            baseXLabels = new ArrayList<>(chartBean.base.xaxis);
            return baseXLabels;
        }
        return null;
    }

    /**
     * Works like buildXAxisLabels but for the compare period, caching the copy in compareXLabels.
     */
    public final List<String> getCompareXLabels() {
        if (null == chartBean) return null;
        if (null != chartBean.compare && null != chartBean.compare.xaxis && chartBean.compare.xaxis.size() > 0) {
            compareXLabels = new ArrayList<>(chartBean.compare.xaxis);
            return compareXLabels;
        }
        return null;
    }

    @Override
    public int skipNum() {
        if (null == chartBean) return 0;
        int labelCount = 0;
        if (null != chartBean.base && null != chartBean.base.xaxis) {
            labelCount = chartBean.base.xaxis.size();
        }

        // Skips about half the labels minus one, never below 0. For example, 10 labels give 4, and
        // 3 labels or 1 label give 0. The count uses the unpadded base labels.
        return Math.max(labelCount / 2 - 1, 0);
    }

    /**
     * Changing the selection has no effect on the mode until build runs again.
     */
    public void setCurSelectTarget(ReportRptBean bean) {
        curCompareTarget = bean;
    }

    public void setCurSelectCompareDate(String date) {
        curSelectCompareDate = date;
    }
}
