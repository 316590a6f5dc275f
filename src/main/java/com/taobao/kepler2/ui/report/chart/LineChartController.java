/*
 * Builds and styles an MPAndroidChart LineChart that plots one report metric over 24 hourly slots,
 * with a base series and an optional compare series. create makes the chart view once, and
 * configureChart sets up the axes, touch handling and marker. viewDrawing then pulls the report
 * cell and chart data out of a map and calls drawChart. drawChart builds the x labels, turns each
 * series into a filled bezier data set and caps the left axis at a rounded maximum. rptBean and
 * chartBean are shared by drawing, label formatting and entry creation, so both must be set before
 * drawChart runs.
 */
package com.taobao.kepler2.ui.report.chart;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.report.ui.ViewRenderer;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import logging2.LogUtils2;
import com.taobao.kepler2.common.view.NoScrollViewPager;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;
import com.taobao.kepler2.framework.net.response.report.ReportRptChartBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LineChartController implements ViewRenderer<Map<String, Object>, LineChartController> {
    public ReportRptBean rptBean;
    public ReportRptChartBean.ChartCompareData chartBean;
    public LineChart chart;
    /**
     * Number of data sets added by the last drawChart; highLights makes one Highlight per set,
     * pairing them with data set indices 0 to count-1.
     */
    public int highlightCount = 0;
    public LineChartMode mode = LineChartMode.REALTIME;

    /**
     * Always takes the plain per-value path; size caps the entry count at the number of x labels.
     */
    public LineDataSet createLineDataSet(List<Float> values, int size, int index) {
        return createDataSet(values, size, index, false);
    }

    /**
     * Each entry keeps the rptBean current at creation time, so entries built earlier keep the
     * earlier report cell.
     */
    public LineChartEntry createEntry(float value, int secondIndex) {
        LineChartEntry entry = new LineChartEntry(value, secondIndex);
        entry.setBaseRptBean(rptBean);
        return entry;
    }

    /**
     * Produces the left-axis label text. A zero value or null formatter gives an empty string, so
     * the axis bottom label at 0 is blank. Values from 10,000 up to 100,000,000 are divided by
     * 10,000 and get 万; larger values are divided by 100,000,000 and get 亿. For the three
     * thousands-style patterns, results below 100 get two decimals and others none: 123456 becomes
     * 12.3456, which prints as "12.35万", while 2500000 becomes 250, which prints as "250万".
     * Percent multiplies by 100: 0.1234 gives "12.34%". An unknown pattern gives "".
     */
    public String formatValue(String formatter, float value) {
        if (value == 0 || formatter == null) {
            return "";
        }
        String suffix = "";
        if (value >= 10000 && value < 100000000) {
            value = value / 10000;
            suffix = "万";
        } else if (value >= 100000000) {
            value = value / 100000000;
            suffix = "亿";
        }
        DecimalFormat format = new DecimalFormat();
        if (formatter.equals("#,###")) {
            if (value < 100) {
                format.applyPattern("0.00");
                return format.format(value) + suffix;
            } else {
                format.applyPattern("0");
                return format.format(value) + suffix;
            }
        } else if (formatter.equals("#,##0.00") || formatter.equals("#,##0.##")) {
            if (value < 100) {
                format.applyPattern("0.00");
                return format.format(value) + suffix;
            } else {
                format.applyPattern("0");
                return format.format(value) + suffix;
            }
        } else if (formatter.equals("#0.00%")) {
            format.applyPattern("0.00");
            return format.format(value * 100) + "%";
        }
        return "";
    }

    /**
     * Rounds a positive data maximum up to a tidy axis ceiling. The value is scaled by powers of
     * ten into the 0.1 to 1 range, raised to the next of 0.2, 0.4, 0.6, 0.8 or 1.0, then scaled
     * back. For example, 356 becomes 0.356 with reverseMultiple 1000, then 0.4, giving 400. A
     * percent value of 0.0356 is first made 3.56, then 0.356 with reverseMultiple 10, giving 4,
     * which is divided by 100 to give 0.04. A zero value or null formatter returns 0.
     */
    public float calcYMaxValue(String formatter, float value) {
        if (value == 0 || formatter == null) {
            return 0;
        }
        boolean isPercent = false;
        if (formatter.equals("#,###") || formatter.equals("#,##0.##") || formatter.equals("#,##0.00")) {

        } else if (formatter.equals("#0.00%")) {
            isPercent = true;
            value = value * 100;
        }
        int multiple = 1;
        int reverseMultiple = 1;
        if (value < 0.1) {
            while (value < 0.1) {
                value = value * 10;
                multiple = multiple * 10;
            }
        } else if (value > 1) {
            while (value > 1) {
                value = value / 10;
                reverseMultiple = reverseMultiple * 10;
            }
        }
        float newMax = 1.0f;
        if (value <= 0.2f) {
            newMax = 0.2f;
        } else if (value <= 0.4f) {
            newMax = 0.4f;
        } else if (value <= 0.6f) {
            newMax = 0.6f;
        } else if (value <= 0.8f) {
            newMax = 0.8f;
        }
        float realMax = newMax * reverseMultiple / multiple;
        if (isPercent) {
            realMax = realMax / 100f;
        }
        LogUtils2.d("getYMaxValue", realMax + "");
        return realMax;
    }

    /**
     * The count reset and chart clear happen before the null check, so a missing chartBean leaves
     * an empty chart rather than stale lines.
     */
    public void drawChart() {
        highlightCount = 0;
        chart.clear();
        LineDataSet baseDataSet = null;
        LineDataSet compareDataSet;
        if (this.chartBean == null) {
            return;
        }
        // Label skipping is set on the axis before the labels are built.
        chart.getXAxis().setLabelsToSkip(skipNum());
        List<String> xLabels = buildXAxisLabels();
        List<ILineDataSet> lineDataSets = new ArrayList<>();
        if (xLabels == null) {
            return;
        }
        // The base series uses palette index 0 and a solid line. A series is added only when its
        // list for rptBean.target is non-empty, since createLineDataSet returns null otherwise.
        if (this.chartBean.base != null && this.chartBean.base.yaxis != null) {
            List<Float> values = this.chartBean.base.yaxis.get(rptBean.target);
            baseDataSet = createLineDataSet(values, xLabels.size(), 0);
            if (baseDataSet != null) {
                baseDataSet.disableDashedLine();
                baseDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                lineDataSets.add(baseDataSet);
                highlightCount++;
            }
        }
        // The compare series uses palette index 1 and keeps the data set's default dash setting.
        if ((this.chartBean.compare != null) && (this.chartBean.compare.yaxis != null)) {
            List<Float> values = this.chartBean.compare.yaxis.get(rptBean.target);
            compareDataSet = createLineDataSet(values, xLabels.size(), 1);
            if (compareDataSet != null) {
                compareDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                lineDataSets.add(compareDataSet);
                highlightCount++;
            }
        }
        LineData data = new LineData(xLabels, lineDataSets);
        // The ceiling comes from the highest y across both series and is applied before setData.
        // Its 500 ms animation runs along x.
        float maxValue = calcYMaxValue(rptBean.formatter, data.getYMax());
        chart.getAxisLeft().setAxisMaxValue(maxValue);
        chart.setData(data);
        chart.animateX(500);
    }


    /**
     * Does nothing until create has made the chart. It runs on every create and setChartMode call,
     * and each run installs new touch, selection and marker objects in place of the earlier ones.
     */
    public void configureChart() {
        if (chart == null) {
            return;
        }
        chart.setLogEnabled(true);
        chart.setDescription("");
        chart.setNoDataText("");
        chart.setNoDataTextDescription("");
        // 设置区域 图标可以拖拽
        chart.setDragEnabled(true);
        // 设置不可缩放
        chart.setScaleEnabled(false);
        chart.setTouchEnabled(true);
        chart.getLegend().setEnabled(false);
        //禁止缩放
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDrawGridBackground(false);
        setupRightAxis();
        // 启用左边Y轴
        chart.getAxisLeft().setEnabled(true);
        chart.getAxisLeft().setDrawAxisLine(true);
        chart.getAxisLeft().setDrawGridLines(false);
        // 设置Y轴线颜色
        chart.getAxisLeft().setAxisLineColor(0xFFcccccc);
        // A fixed minimum of 0, the ceiling from drawChart and five forced labels give evenly
        // spaced ticks; a ceiling of 400 yields 0, 100, 200, 300 and 400.
        chart.getAxisLeft().setAxisMinValue(0);
        // rptBean is read when each label is drawn, so labels follow whichever report cell
        // viewDrawing set last.
        chart.getAxisLeft().setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                return formatValue(rptBean.formatter, value);
            }
        });

        chart.getAxisLeft().setTextSize(10);
        //Y轴字体颜色
        chart.getAxisLeft().setTextColor(0xff999999);
        chart.getAxisLeft().setDrawTopYLabelEntry(true);
        chart.getAxisLeft().setLabelCount(5, true);

        chart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        chart.getAxisLeft().setDrawLabels(true);
        chart.getXAxis().setEnabled(true);
        chart.getXAxis().setDrawAxisLine(true);

        chart.getXAxis().setDrawGridLines(false);

        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setTextColor(0xff999999);
        chart.getXAxis().setTextSize(10);
        chart.getXAxis().setAvoidFirstLastClipping(true);
        chart.getXAxis().setAvoiddrawSkipLastClipping(true);
        chart.getXAxis().setAxisLineColor(0xFFcccccc);
        chart.setHighlightCircleSameColorWithLine(true);
        // Returning false lets the chart still handle every touch. Pressing stops the enclosing
        // pager from paging so drags move along the chart; lifting or cancelling restores paging.
        chart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://按下取消唯一父类的滚动事件
                        setParentCanScroll(false);
                        break;
                    case MotionEvent.ACTION_UP://松开去除
                    case MotionEvent.ACTION_CANCEL:
                        setParentCanScroll(true);
                        break;
                }
                return false;
            }
        });
        // A tap on any point highlights that x index on every drawn series at once.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                highLights(h.getXIndex());
            }

            @Override
            public void onNothingSelected() {

            }
        });
        setupMarker();
    }

    /**
     * Walks up from the chart and toggles only the nearest NoScrollViewPager ancestor. It stops at
     * the first parent that is not a View, so with no such pager nothing changes.
     */
    public final void setParentCanScroll(boolean isScroll) {
        //找到唯一父类的滚动事件
        View view = chart;
        while (view.getParent() instanceof View) {
            if (view.getParent() instanceof NoScrollViewPager) {
                ((NoScrollViewPager) view.getParent()).setCanScroll(isScroll);
                break;
            }
            view = (View) view.getParent();
        }
    }

    /**
     * The right axis is hidden; its minimum is set to 0 all the same.
     */
    public void setupRightAxis() {
        // 禁用Y轴右边
        chart.getAxisRight().setEnabled(false);
        chart.getAxisRight().setAxisMinValue(0);
    }

    /**
     * Inflates the marker from a layout using the chart's context, so the chart must already
     * exist, as configureChart ensures.
     */
    public void setupMarker() {
        LineChartMarker mv = new LineChartMarker(chart.getContext(), com.taobao.kepler.R.layout.view_line_chart_marker_v2);
        chart.setAdvanceMarkerView(mv);
        chart.setAdvanceMarkerViewFixLeftAndRight(true);
    }

    /**
     * Skipping 11 labels between each drawn one shows only every twelfth of the 24 hourly labels,
     * such as 00:00 and 12:00.
     */
    public int skipNum() {
        return 11;
    }

    /**
     * Uses the compare series' labels first, then the base series' labels, but only when a list
     * has exactly 24 entries; the chosen list is copied. Otherwise it builds "00:00" through
     * "23:00". It returns null only when chartBean is null.
     */
    public List<String> buildXAxisLabels() {
        if (chartBean == null) {
            return null;
        }
        if (chartBean.compare != null && chartBean.compare.xaxis != null
                && chartBean.compare.xaxis.size() == 24) {
            return new ArrayList<>(chartBean.compare.xaxis);
        } else if (chartBean.base != null && chartBean.base.xaxis != null
                && chartBean.base.xaxis.size() == 24) {
            return new ArrayList<>(chartBean.base.xaxis);
        } else {
            // 生成假的xAxis
            List<String> xLabels = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                xLabels.add(String.format("%02d:00", i));
            }
            return xLabels;
        }
    }


    /**
     * Builds one Highlight per drawn series at the same x, using data set index i for the i-th
     * series. A count of 0 passes an empty array.
     */
    public void highLights(int xIndex) {
        Highlight[] highlights = new Highlight[highlightCount];
        for (int i = 0; i < highlightCount; i++) {
            highlights[i] = new Highlight(xIndex, i);
        }
        chart.highlightValues(highlights);
    }

    /**
     * Reports empty when the chart has not been created yet.
     */
    public boolean isEmpty() {
        if (chart == null) {
            return true;
        }
        return chart.isEmpty();
    }

    /**
     * Returns null for a null or empty list so callers skip that series. index is wrapped by the
     * palette length, so series beyond the palette reuse colors. The highlight path builds three
     * entries at x 0, 1 and 2, all holding the first value, and only the middle one gets a bound
     * color. The normal path makes one entry per value up to size, dropping any values past the
     * label count.
     */
    public LineDataSet createDataSet(List<Float> values, int size, int index, boolean shouldHighlight) {
        if (values == null || values.size() <= 0) {
            return null;
        }
        index = index % ChartColors.lineAndLengendColors.length;
        ArrayList<Entry> entries = new ArrayList<>();
        if (shouldHighlight) {
            entries.add(createEntry(values.get(0), 0));
            LineChartEntry entryNull = createEntry(values.get(0), 1);
            entryNull.setBindColor(ChartColors.lineAndLengendColors[index]);
            entries.add(entryNull);
            entries.add(createEntry(values.get(0), 2));
        } else {
            for (int i = 0; i < values.size() && i < size; i++) {
                LineChartEntry entry = createEntry(values.get(i), i);
                entry.setBindColor(ChartColors.lineAndLengendColors[index]);
                entries.add(entry);
            }
        }
        LineDataSet set1 = new LineDataSet(entries, "");
        set1.setColor(ChartColors.lineAndLengendColors[index]);
        set1.setDrawCircles(false);
        set1.setLineWidth(1.85f);
        set1.setValueTextSize(9f);
        set1.setDrawValues(false);
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setDrawFilled(true);
        set1.setDrawHorizontalHighlightIndicator(false);

        // The fill is a top-to-bottom gradient between the two colors stored in lineShaowColors
        // for the same wrapped index.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{ChartColors.lineShaowColors[index][0], ChartColors.lineShaowColors[index][1]});
        set1.setFillDrawable(gd);
        return set1;
    }

    /**
     * Stores the mode and reruns configureChart on the existing chart.
     */
    public void setChartMode(LineChartMode mode){
        this.mode = mode;
        configureChart();
    }

    /**
     * Reads the report cell under "rptCell" and the series under "chartBean". A missing key yields
     * null, and a value of another type makes the cast throw. With a null chartBean, drawChart
     * leaves the chart cleared.
     */
    @Override
    public LineChartController viewDrawing(Map<String, Object> data) {
        rptBean = (ReportRptBean) data.get("rptCell");
        chartBean = (ReportRptChartBean.ChartCompareData) data.get("chartBean");
        drawChart();
        return this;
    }

    /**
     * Sets the mode before the shared create path runs configureChart.
     */
    public ViewRenderer create(Context context, LineChartMode mode) {
        this.mode = mode;
        return create(context);
    }

    /**
     * Makes the chart only on the first call, filling its parent. configureChart runs on every
     * call.
     */
    @Override
    public ViewRenderer create(Context context) {
        if (chart == null) {
            chart = new LineChart(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            chart.setLayoutParams(layoutParams);
        }
        configureChart();
        return this;
    }

    @Override
    public View getView() {
        return chart;
    }
}
