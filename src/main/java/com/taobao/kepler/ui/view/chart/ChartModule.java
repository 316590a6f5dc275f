/*
 * Wraps an inflated report-region layout as a view holder and draws line charts in its LineChart.
 * The static create methods inflate the layout and return ZzChartModule when the type equals
 * ZUAN_ZHAN, and this class otherwise. The constructor styles the chart through init and
 * configureChart, which dereference lineChart, so that field must be set by the time
 * super(itemView) returns. Callers then supply data through setSingleLineData or
 * setTodayVersusData. Each of these first clears the one-point flag, installs new LineData,
 * highlights the latest point and starts a 500 ms animation.
 */
package com.taobao.kepler.ui.view.chart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.resources.DrawableIds;
import app.resources2.LayoutIds;
import app.resources.ViewIds;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

import app.loading.BaseViewHolder2;

public class ChartModule extends BaseViewHolder2{

    /**
     * Copies whatever ZHI_TONG_CHE holds when the holder is built, which is 0 unless it has been
     * reassigned; the chartType argument of create does not reach it.
     */
    public final int chartType = ChartModule.ZHI_TONG_CHE;



    public ChartModule(View itemView) {
        super(itemView);
        init();
    }

    public static ChartModule create(Context context, ViewGroup parent) {
        return create(context,parent,ZHI_TONG_CHE);
    }

    public static ChartModule create(Context context, ViewGroup parent, int chartType) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.home_rpt_region, parent, false);
        // Compared with the current static values: with the initial values, 1 yields ZzChartModule
        // and any other int, including 0, yields the base class.
        if (chartType == ZUAN_ZHAN) {
            return new ZzChartModule(view);
        } else {
            return new ChartModule(view);
        }
    }

    @BindView(ViewIds.cell_home_chart)
    public LineChart lineChart;

    @BindView(ViewIds.chart_and_date)
    public LinearLayout chartAndDate;



    /**
     * Final so subclasses cannot skip it, but configureChart is overridable, so when a
     * ZzChartModule is built this call already reaches the subclass override.
     */
    public final void init(){
        configureChart();
    }


    /**
     * Hides the legend, description, grid and both y axes, and disables drag, scale, pinch and
     * double-tap zoom and tap highlighting while keeping touch on, so the chart cannot be panned
     * or zoomed. The hidden left axis still starts at 0, so the y scale begins at zero rather than
     * at the data minimum.
     */
    public void configureChart(){
        lineChart.setViewPortOffsets(0f, 2f, 0f, 60f);
        lineChart.setDescription("");
        lineChart.setNoDataTextDescription("没有查询到数据");
        lineChart.getLegend().setEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.setHighlightPerTapEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisLeft().setAxisMinValue(0f);
        lineChart.getXAxis().setEnabled(true);
        lineChart.getXAxis().setDrawAxisLine(false);
        lineChart.getXAxis().setDrawGridLines(false);
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        lineChart.getXAxis().setTextColor(0xff9b9b9b);
        lineChart.getXAxis().setTextSize(9f);
        lineChart.getXAxis().setAvoidFirstLastClipping(true);
        lineChart.useLightHighlightCircle();
        lineChart.setAdvanceMarkerView(new HomeChartMarker(getContext(), LayoutIds.home_chart_marker_layout));
    }

    /**
     * Clears the single-point flag that setSingleLineData may set, so a later render with more
     * points or a comparison is not drawn in that mode.
     */
    public final void resetOnePointMode(){
        lineChart.isOnlyOnePoint(false);
    }
    /**
     * Plots yValue[i] at x index i against the labels in xValue, for the first min(xSize, ySize)
     * pairs only. A null yValue returns after the reset and leaves the old data drawn. A null
     * xValue with a non-null yValue throws NullPointerException.
     */
    public void setSingleLineData(List<String> xValue, List<Float> yValue){

        resetOnePointMode();

        if(yValue == null){
            return;
        }

        int xSize = xValue.size();
        int ySize = yValue.size();

        // Thins labels by count: up to 7 shows every label, 8 to 14 skips 2 (every third label),
        // and more skips 5, so 30 labels show indices 0, 6, 12, 18 and 24.
        if(xSize <= 7){
            lineChart.getXAxis().setLabelsToSkip(0);
        }else if(xSize <= 14){
            lineChart.getXAxis().setLabelsToSkip(2);
        }else{
            lineChart.getXAxis().setLabelsToSkip(5);
        }

        ArrayList<Entry> lineOne = new ArrayList<>();

        for(int i = 0; i < ySize && i < xSize; i++){
            lineOne.add(new Entry(yValue.get(i), i));
        }

        // A lone point is widened into a flat three-point line: xValue becomes ["", time, ""] and
        // the same value sits at indices 0, 1 and 2, so the real label is in the middle. The
        // caller's list is changed in place and must be mutable.
        if(xSize == ySize && xSize == 1){
            String time = xValue.get(0);

            xValue.clear();
            lineOne.clear();

            xValue.add("");
            lineOne.add(new Entry(yValue.get(0), 0));
            xValue.add(time);
            lineOne.add(new Entry(yValue.get(0), 1));
            xValue.add("");
            lineOne.add(new Entry(yValue.get(0), 2));

            lineChart.isOnlyOnePoint(true);

        }

        LineDataSet lineSetOne = new LineDataSet(lineOne, "today");
        lineSetOne.setColor(0xfff46107);
        lineSetOne.setDrawCircles(false);
        lineSetOne.setLineWidth(3f);
        lineSetOne.setValueTextSize(9f);
        lineSetOne.setValueTextColor(0xfff46107);
        lineSetOne.setDrawValues(false);
        lineSetOne.setMode(LineDataSet.Mode.LINEAR);
        lineSetOne.setDrawFilled(true);
        lineSetOne.setFillDrawable(ContextCompat.getDrawable(getContext(), DrawableIds.gradient_shadow_ztc));
        lineSetOne.setDrawHorizontalHighlightIndicator(false);

        ArrayList<ILineDataSet> dataSet = new ArrayList<>();
        dataSet.add(lineSetOne);

        LineData lineData = new LineData(xValue, dataSet);
        lineChart.setData(lineData);
        // xSize still holds the count from before padding, so a single point highlights the middle
        // index 1; otherwise the last label is highlighted, e.g. index 6 of 7.
        if(xSize == 1){
            lineChart.highlightValue(1, 0);
        }else {
            lineChart.highlightValue(xSize - 1, 0);
        }
        lineChart.animateXY(500, 500);
    }

    /**
     * Draws yesterday (grey, unfilled, data set 0) beneath today (orange, filled, data set 1) on a
     * fixed 24-hour axis. Values past the 24th are dropped, and shorter lists end early.
     */
    public void setTodayVersusData(List<Float> Today,List<Float> yesterday){

        resetOnePointMode();

        // Applied before the null check. With 24 labels, skipping 5 shows 00:00, 06:00, 12:00 and
        // 18:00.
        lineChart.getXAxis().setLabelsToSkip(5);

        if(Today == null || yesterday == null){
            return;
        }
        int xSize = Today.size();
        int ySize = yesterday.size();

        ArrayList<String> xValue = new ArrayList<String>();

        for(int i = 0; i < 24;i++){
            xValue.add(String.format("%02d:00", i));
        }

        ArrayList<Entry> lineOne = new ArrayList<>();
        for(int i = 0; i < ySize && i < 24; i++){
            lineOne.add(new Entry(yesterday.get(i), i));
        }

        LineDataSet lineSetOne = new LineDataSet(lineOne, "yesterday");
        lineSetOne.setColor(0xffcccccc);
        lineSetOne.setDrawCircles(false);
        lineSetOne.setLineWidth(3f);
        lineSetOne.setValueTextSize(9f);
        lineSetOne.setDrawValues(false);
        lineSetOne.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineSetOne.setDrawFilled(false);

        ArrayList<Entry> lineTwo = new ArrayList<>();
        for(int i = 0; i < xSize && i < 24; i++){
            lineTwo.add(new Entry(Today.get(i), i));
        }

        LineDataSet lineSetTwo = new LineDataSet(lineTwo, "today");
        lineSetTwo.setColor(0xfff46107);
        lineSetTwo.setDrawCircles(false);
        lineSetTwo.setLineWidth(3f);
        lineSetTwo.setValueTextSize(9f);
        lineSetTwo.setValueTextColor(0xfff46107);
        lineSetTwo.setDrawValues(false);
        lineSetTwo.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineSetTwo.setDrawFilled(true);
        lineSetTwo.setFillDrawable(ContextCompat.getDrawable(getContext(), DrawableIds.gradient_shadow_ztc));
        lineSetTwo.setDrawHorizontalHighlightIndicator(false);

        ArrayList<ILineDataSet> dataSet = new ArrayList<>();
        dataSet.add(lineSetOne);
        dataSet.add(lineSetTwo);

        LineData lineData = new LineData(xValue, dataSet);
        lineChart.setData(lineData);
        // Highlights today's latest value in data set 1: 15 hourly values highlight index 14,
        // labelled 14:00.
        lineChart.highlightValue(xSize-1, 1);
        lineChart.animateXY(500, 500);
    }

    /**
     * Neither final nor initialized, so it holds 0; create reads it, like ZUAN_ZHAN, at call time.
     */
    public static int ZHI_TONG_CHE;

    public static int ZUAN_ZHAN = 1;


}
