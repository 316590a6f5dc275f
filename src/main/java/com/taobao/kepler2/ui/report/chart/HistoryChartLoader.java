/*
 * Draws history report trend charts in one of three modes: a single indicator, the indicator
 * against a second indicator on a right axis, or the indicator against a compare period. build
 * picks the mode from which compare input is set. initChart configures the right axis for that
 * mode, and drawChart turns the base and compare series into line data, scales each axis and pads
 * a lone point to the centre. getEntry attaches per-mode detail to each point for the marker
 * views, reading the label lists kept in the xVals1 and xVals2 fields.
 */
package com.taobao.kepler2.ui.report.chart;

import android.text.TextUtils;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;

import java.util.ArrayList;
import java.util.List;

public class HistoryChartLoader extends RealtimeChartLoader {

    /**
     * Compare indicator; when it is non-null in the two-indicator mode, it supplies the right-axis
     * series, the right-axis label formatter and the compare data on each entry.
     */
    public ReportRptBean curCompareTarget;
    public String curSelectCompareDate;

    @Override
    protected void initChart() {
        super.initChart();
        //设置右侧轴
        if (chartMode == LineChartMode.HISTORY_TAEGT) {
            lineChart.getAxisRight().setEnabled(true);
            lineChart.getAxisRight().setDrawAxisLine(true);
            lineChart.getAxisRight().setDrawGridLines(false);
            lineChart.getAxisRight().setAxisLineColor(0xFFCCCCCC);
            lineChart.getAxisRight().setAxisMinValue(0f);
            lineChart.getAxisRight().setDrawTopYLabelEntry(true);
            lineChart.getAxisRight().setLabelCount(5, true);
            lineChart.getAxisRight().setTextSize(10f);
            lineChart.getAxisRight().setTextColor(0xFF999999);
            lineChart.getAxisRight().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            lineChart.getAxisRight().setDrawLabels(true);
            lineChart.getAxisRight().setValueFormatter(new YAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, YAxis yAxis) {
                    // Until a compare indicator is set, the right axis shows blank labels.
                    if (curCompareTarget != null)
                        return getYFromattedValue(curCompareTarget.formatter, value);
                    return "";
                }
            });
        } else {
            lineChart.getAxisRight().setEnabled(false);
            lineChart.getAxisRight().setAxisMinValue(0f);
        }
    }


    @Override
    public void drawChart() {
        if (rptBean == null) {
            return;
        }
        // The chart is cleared before the null check on labels, so missing base labels leave an
        // empty chart rather than the previous one.
        lineChart.clear();
        lineChart.isOnlyOnePoint(false);

        lineSize = 0;
        //设置只显示前一半和后一半的数字
        lineChart.getXAxis().setLabelsToSkip(skipNum());
        List<String> xVals = xVals();

        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        if (xVals == null) {
            return;
        }
        int size = xVals.size();
        boolean onlyOnePoint =  false;
        // A single label is padded to three with blanks on both sides, e.g. [d] becomes ["", d,
        // ""], so the point sits at index 1 in the middle, while size still holds 1 for the
        // series. Because xVals returns the xVals1 field itself, this padding also changes xVals1.
        if (size == 1) {
            onlyOnePoint =  true;
            lineChart.isOnlyOnePoint(true);
            String conent = xVals.get(0);
            xVals.clear();
            xVals.add("");
            xVals.add(conent);
            xVals.add("");
        }
        //当前指标
        if (rptBean.base != null && rptBean.base.yaxis != null) {
            // The base series is keyed by the selected cell's target in the base y values and sits
            // on the left axis at index 0.
            LineDataSet lineDataSet = ySet(rptBean.base.yaxis.get(rptCell.target), size, 0 , onlyOnePoint);
            if (lineDataSet != null) {
                lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                lineDataSets.add(lineDataSet);
                lineSize++;
            }
        }

        //判断是否需要绘制右侧轴
        if(chartMode == LineChartMode.HISTORY_TAEGT && curCompareTarget != null ){
            if (rptBean.base != null && rptBean.base.yaxis != null) {
                // In two-indicator mode, the second series comes from the same base period but is
                // keyed by the compare indicator, and it is scaled on the right axis.
                LineDataSet cpLineDataSet = ySet(rptBean.base.yaxis.get(curCompareTarget.target), size, 1 , onlyOnePoint);
                if (cpLineDataSet != null) {
                    cpLineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
                    lineDataSets.add(cpLineDataSet);
                    lineSize++;
                }
            }

        }else if(chartMode == LineChartMode.HISTORY_CUSTOME_TIME){
            //对比时间的数据使用当前指标取值
            if (rptBean.compare != null && rptBean.compare.yaxis != null) {
                // In compare-period mode, the second series reads the compare period's values with
                // the same target key and shares the left axis.
                LineDataSet cpLineDataSet = ySet(rptBean.compare.yaxis.get(rptCell.target), size, 1 , onlyOnePoint);
                if (cpLineDataSet != null) {
                    cpLineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                    lineDataSets.add(cpLineDataSet);
                    lineSize++;
                }
            }
        }else if(chartMode == LineChartMode.HISTORY_SINGLINE){


        }
        LineData lineData = new LineData(xVals, lineDataSets);

        //设置Y轴最大值
        if(lineSize == 1){
            lineChart.getAxisLeft().setAxisMaxValue(getYMaxValue(rptCell.formatter, lineData.getYMax(YAxis.AxisDependency.LEFT)));
        }else if(lineSize >=2){
            if(chartMode == LineChartMode.HISTORY_TAEGT){
                lineChart.getAxisLeft().setAxisMaxValue(getYMaxValue(rptCell.formatter, lineData.getYMax(YAxis.AxisDependency.LEFT)));
                lineChart.getAxisRight().setAxisMaxValue(getYMaxValue(curCompareTarget.formatter, lineData.getYMax(YAxis.AxisDependency.RIGHT)));
            }else {
                lineChart.getAxisLeft().setAxisMaxValue(getYMaxValue(rptCell.formatter, lineData.getYMax(YAxis.AxisDependency.LEFT)));
                lineChart.getAxisRight().setAxisMaxValue(getYMaxValue(rptCell.formatter, lineData.getYMax(YAxis.AxisDependency.RIGHT)));
            }

        }
        lineChart.setData(lineData);
        // The lone point is highlighted at its padded index 1 and touch is turned off; any other
        // draw turns touch back on.
        if(onlyOnePoint){
            highLights(1);
            lineChart.setTouchEnabled(false);
        }else {
            lineChart.setTouchEnabled(true);
        }
        lineChart.animateX(500);
    }

    /**
     * Skips half the label count minus one. For example, 10 labels give a skip of 4, so every
     * fifth label is drawn, at the start and at the middle; 0 or 1 labels give -1, which is
     * clamped to 0.
     */
    @Override
    public int skipNum() {
        int skip = 0;
        if (rptBean == null) {
            return skip;
        }
        int listsize = 0;

        if(rptBean.base != null && rptBean.base.xaxis != null){
                listsize=  rptBean.base.xaxis.size();
            }
        skip = listsize / 2 - 1;
        return Math.max(skip, 0);
    }

    @Override
    protected List<String> xVals() {
        if (rptBean == null) {
            return null;
        }
        List<String> xVals = null;
        if (rptBean.base != null && rptBean.base.xaxis != null && rptBean.base.xaxis.size() > 0) {
            // The copy keeps the padding done in drawChart off the response's own base label list,
            // and the copy stays in xVals1 for getEntry.
            xVals1 = new ArrayList<>(rptBean.base.xaxis);
            xVals =  xVals1;
        }
        return xVals;
    }
    private ArrayList<String> xVals1, xVals2;

    private List<String> xVals2() {
        if (rptBean == null) {
            return null;
        }
        List<String> xVals = null;
        if (rptBean.compare != null && rptBean.compare.xaxis != null && rptBean.compare.xaxis.size() > 0) {
            // Copies the compare labels into xVals2. When they are missing or empty, null is
            // returned and the field keeps whatever it held before.
            xVals2 = new ArrayList<>(rptBean.compare.xaxis);
            xVals = xVals2;
        }
        return xVals;
    }

    @Override
    protected void setMarkerView() {

        //根据不同的场景使用不同的Marker
        if (chartMode == LineChartMode.HISTORY_SINGLINE || chartMode == LineChartMode.HISTORY_TAEGT) {
            LineChartHistoryTargetMarker markerView = new LineChartHistoryTargetMarker(lineChart.getContext(), com.taobao.kepler.R.layout.view_line_chart_marker_v2);
            lineChart.setAdvanceMarkerView(markerView);
        } else if (chartMode == LineChartMode.HISTORY_CUSTOME_TIME) {
            LineChartHistoryTimeMarker markerView = new LineChartHistoryTimeMarker(lineChart.getContext(), com.taobao.kepler.R.layout.view_line_chart_marker_v2);
            lineChart.setAdvanceMarkerView(markerView);
        }
        lineChart.setAdvanceMarkerViewFixLeftAndRight(true);

    }

    @Override
    protected LineChartEntry getEntry(float value, int index) {
        //根据不同的场景构建不同的Entry
        LineChartEntry entry = null;
        if (chartMode == LineChartMode.HISTORY_TAEGT || chartMode == LineChartMode.HISTORY_SINGLINE) {
            entry = new LineChartTargetEntry(value, index);
            //设置当前Target数据
            ((LineChartTargetEntry) entry).setBaseRptBean(rptCell);
            //设置对比Target
            ((LineChartTargetEntry) entry).setCompareRptBean(curCompareTarget);
        } else if (chartMode == LineChartMode.HISTORY_CUSTOME_TIME) {
            entry = new LineChartTimetEntry(value, index);
            //设置当前时间具体数据数据
            ((LineChartTimetEntry) entry).setBaseRptBean(rptCell);
            //设置对比时间具体数据 同比、环比
            if(lineChart.isOnlyOnePoint ()){
                ((LineChartTimetEntry) entry).setX1Vals(xVals1);
                if (rptBean != null && rptBean.compare != null) {
                    // Resetting the field when xVals2 returns null drops labels left over from an
                    // earlier report.
                    if (xVals2() == null) {
                        xVals2 = null;
                    }
                    if(xVals2 != null && xVals2.size () == 1){
                        String conent = xVals2.get(0);
                        xVals2.clear();
                        xVals2.add("");
                        xVals2.add(conent);
                        xVals2.add("");
                    }
                    ((LineChartTimetEntry) entry).setX2Vals(xVals2);
                }
            } else {
                // Here xVals runs again, which makes a fresh unpadded copy of the base labels and
                // replaces xVals1; the compare labels are passed on as received.
                List<String> xValues = xVals ();
                ((LineChartTimetEntry) entry).setX1Vals(xValues);
                if (rptBean != null && rptBean.compare != null) {
                    ((LineChartTimetEntry) entry).setX2Vals(rptBean.compare.xaxis);
                }
            }

        } else {
            entry = super.getEntry(value, index);
        }
        return entry;
    }

    public void setCurSelectTarget(ReportRptBean target) {
        curCompareTarget = target;
    }

    public void setCurSelectCompareDate(String date) {
        this.curSelectCompareDate = date;
    }

    /**
     * Picks the mode from the compare inputs. Neither set gives the single line, only a date gives
     * the compare-period mode, and only an indicator gives the two-indicator mode. When both are
     * set, neither later branch runs and the mode is left as it was.
     */
    public void build() {
        if (curCompareTarget == null && TextUtils.isEmpty(curSelectCompareDate)) {
            setChartMode(LineChartMode.HISTORY_SINGLINE);
            return;
        }
        //仅有对比时间：时间对比趋势图
        if (curCompareTarget == null) {
            setChartMode(LineChartMode.HISTORY_CUSTOME_TIME);
        }

        //仅有对比指标：双指标趋势图
        if (TextUtils.isEmpty(curSelectCompareDate)) {
            setChartMode(LineChartMode.HISTORY_TAEGT);
        }
    }

}
