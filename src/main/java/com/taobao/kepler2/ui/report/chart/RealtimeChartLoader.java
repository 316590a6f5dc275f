/*
 * Wraps an MPAndroidChart LineChart that plots one report metric over 24 hourly slots, today
 * (base) against yesterday (compare). create builds the chart once and initChart sets up axes,
 * touch handling, selection and the marker; viewDrawing then reads the report cell and chart data
 * from a map and drawChart rebuilds the data sets. rptCell is shared state: the Y-axis label
 * formatter and every entry read it when they run, so labels follow the last viewDrawing call.
 * lineSize counts the lines actually drawn and sizes the highlight array, so selecting a point
 * highlights the same hour on each line.
 */
package com.taobao.kepler2.ui.report.chart;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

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
import com.taobao.kepler2.common.util.LogUtil;
import com.taobao.kepler2.common.view.NoScrollViewPager;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;
import com.taobao.kepler2.framework.net.response.report.ReportRptChartBean;
import com.taobao.kepler2.ui.main.home.view.ViewLoaderInterface;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RealtimeChartLoader implements ViewLoaderInterface<Map<String, Object>, RealtimeChartLoader> {


    protected LineChart lineChart;

    // 昨日/今日
    protected ReportRptChartBean.ChartCompareData rptBean;

    protected ReportRptBean rptCell;

    /**
     * Reset to 0 by each drawChart and raised once per data set that is added.
     */
    protected int lineSize = 0;

    protected LineChartMode chartMode = LineChartMode.REALTIME;

    public RealtimeChartLoader (){

    }

    /**
     * Stores the mode before delegating, so initChart already sees it.
     */
    public ViewLoaderInterface create(Context context , LineChartMode mode){
        this.chartMode = mode;
        return create(context);
    }

    @Override
    public ViewLoaderInterface create(Context context) {
        // The chart is created only once; later calls keep the same view and only rerun initChart.
        if(lineChart == null){
            lineChart = new LineChart(context);

            ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lineChart.setLayoutParams(param);
        }

        // 初始化Chart
        initChart();
        return this;
    }

    @Override
    public View getView() {
        return lineChart;
    }

    @Override
    public RealtimeChartLoader viewDrawing(Map<String, Object> stringObjectMap) {

        // The map must hold these two keys with these types, or the casts throw
        // ClassCastException.
        rptCell = (ReportRptBean) stringObjectMap.get("rptCell");
        rptBean = (ReportRptChartBean.ChartCompareData) stringObjectMap.get("chartBean");
        drawChart();
        return this;
    }

    //region ------------------------------------- initChart ------------------------------------------

    protected void initChart (){
        if(lineChart == null){
            return;
        }

        lineChart.setLogEnabled(true);
        lineChart.setDescription("");
        lineChart.setNoDataText("");
        lineChart.setNoDataTextDescription("");
        lineChart.getLegend().setEnabled(false);

        // 是否根据X轴Y轴同时辅助
        lineChart.setPinchZoom(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        // Dragging stays on while scaling is off, so a finger can slide along the curve to move
        // the highlight without zooming.
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setTouchEnabled(true);
        // 是否在背景中作出特征显示
        lineChart.setDrawGridBackground(false);

        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxisRight().setAxisMinValue(0f);

        lineChart.getAxisLeft().setEnabled(true);
        lineChart.getAxisLeft().setDrawAxisLine(true);
        // 是否呈现网格的线条
        lineChart.getAxisLeft().setDrawGridLines(false);
        //设置Y轴的颜色
        lineChart.getAxisLeft().setAxisLineColor(0xffCCCCCC);
        // With the minimum fixed at 0, the bottom label is value 0, which getYFromattedValue turns
        // into an empty string.
        lineChart.getAxisLeft().setAxisMinValue(0);
        lineChart.getAxisLeft().setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                // Reads rptCell at draw time, not when the formatter is created.
                return getYFromattedValue(rptCell.formatter, value);
            }
        });

        lineChart.getAxisLeft().setTextSize(10f);
        lineChart.getAxisLeft().setTextColor(0xff999999);

        // 显示顶部值
        lineChart.getAxisLeft().setDrawTopYLabelEntry(true);
        // 只展现固定个数的y轴数字
        lineChart.getAxisLeft().setLabelCount(5,true);
        // 坐标轴绘制到外面
        lineChart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // 是否显示labels文字
        lineChart.getAxisLeft().setDrawLabels(true);

        lineChart.getXAxis().setEnabled(true);
        lineChart.getXAxis().setDrawAxisLine(true);
        lineChart.getXAxis().setDrawGridLines(false);
        // 设置X轴在底部
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        lineChart.getXAxis().setTextColor(0xff999999);
        lineChart.getXAxis().setTextSize(10f);
        lineChart.getXAxis().setAvoidFirstLastClipping(true);
        lineChart.getXAxis().setAvoiddrawSkipLastClipping(true);

        // 设置X轴颜色
        lineChart.getXAxis().setAxisLineColor(0xffCCCCCC);

        lineChart.setHighlightCircleSameColorWithLine(true);

        //禁止外层ViewPager在触摸图表时滑动
        lineChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The pager is locked while a finger is on the chart and unlocked on ACTION_UP or CANCEL.
                // Returning false lets the chart still handle the drag.
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN :{
                        interceptVpScroll(false);
                        break;
                    }
                    case MotionEvent.ACTION_UP :
                    case MotionEvent.ACTION_CANCEL :{
                        interceptVpScroll(true);
                        break;
                    }

                }
                return false;
            }
        });

        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // Only the touched point is selected; highLights widens it to the same x index on
                // every line.
                int xPosition = h.getXIndex();
                highLights(xPosition);
            }

            @Override
            public void onNothingSelected() {
            }

        });
        setMarkerView();
    }
    //endregion

    //region ------------------------------------- viewDrawing ------------------------------------------

    protected String getYFromattedValue(String formatter, float value) {
        // Returns an empty label for 0 or a missing formatter. Values from 10000 are shown in 万
        // and from 100000000 in 亿; e.g. 12345 becomes 1.2345, under 100, so "#,###" prints
        // "1.23万", while 1234567 becomes 123.4567 and prints "123万".
        if (value == 0 || formatter == null) {
            return "";
        }
        String unit = "";
        if (value >= 10000 && value < 100000000) {
            value /= 10000;
            unit = "万";
        } else if (value >= 100000000) {
            value /= 100000000;
            unit = "亿";
        }

        DecimalFormat df = new DecimalFormat();
        if (formatter.equals("#,###")) {
            if (value < 100) {
                df.applyPattern("0.00");
                return df.format(value) + unit;
            }

            df.applyPattern("0");
            return df.format(value) + unit;
        } else if (formatter.equals("#,##0.00") || formatter.equals("#,##0.##")) {
            if (value < 100) {
                df.applyPattern("0.00");
                return df.format(value) + unit;
            }

            df.applyPattern("0");
            return df.format(value) + unit;
        } else if (formatter.equals("#0.00%")) {
            df.applyPattern("0.00");
            return df.format(value * 100) + "%";
        }
        // Any other formatter string gives an empty label.
        return "";
    }


    /**
     * Walks up the parent chain to the nearest NoScrollViewPager and sets its scroll flag. It
     * stops at the first parent that is not a View, so a chart with no such pager above it changes
     * nothing.
     */
    private void interceptVpScroll(boolean canScroll){
        View tempView = lineChart;
        while(tempView.getParent() != null){
            ViewParent parent = tempView.getParent();
            if( parent instanceof NoScrollViewPager){
                ((NoScrollViewPager) parent).setCanScroll(canScroll);
                return;
            }
            if(!(parent instanceof View)){
                return;
            }
            tempView = (View) parent;
        }
    }

    /**
     * Builds one Highlight per drawn data set, indexes 0 to lineSize-1, all at the same x
     * position.
     */
    public void highLights(int position) {
        Highlight[] dataHighlihs = new Highlight[lineSize];
        for (int index = 0; index < lineSize; index++) {
            Highlight highlight = new Highlight(position, index);
            dataHighlihs[index] = highlight;
        }
        lineChart.highlightValues(dataHighlihs);
    }

    protected void setMarkerView(){
        LineChartMarker lineChartMarker = new LineChartMarker(lineChart.getContext(), com.taobao.kepler.R.layout.view_line_chart_marker_v2);
        // The marker is fixed to the left or right side rather than following the touch point.
        lineChart.setAdvanceMarkerView(lineChartMarker);
        lineChart.setAdvanceMarkerViewFixLeftAndRight(true);
    }

    public void setChartMode(LineChartMode mode){
        this.chartMode = mode;
        initChart();
    }

    public boolean isEmpty(){
        if(lineChart == null){
            return true;
        }else{
            return lineChart.isEmpty();
        }
    }

    /**
     * lineSize and the chart are cleared before the early returns, so a null rptBean leaves an
     * empty chart instead of the previous lines.
     */
    public void drawChart (){
        lineSize = 0;
        lineChart.clear();
        if(rptBean == null){
            return ;
        }
        // Draws one label and then skips 11, so 24 hourly labels show only 00:00 and 12:00.
        lineChart.getXAxis().setLabelsToSkip(skipNum());
        // 头部时间节点
        List<String> xDatas = xVals();
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        // Only null when rptBean is null, which has already returned above.
        if(xDatas == null){
            return ;
        }
        // 添加今日
        if(rptBean.base != null && rptBean.base.yaxis != null){
            // Today uses index 0, so color 0, and is forced to a solid line; it is added first, so
            // it becomes data set 0 whenever it exists.
            LineDataSet todayLine = ySet(rptBean.base.yaxis.get(rptCell.target), xDatas.size(), 0);
            if(todayLine != null){
                todayLine.disableDashedLine();
                todayLine.setAxisDependency(YAxis.AxisDependency.LEFT);
                dataSets.add(todayLine);
                lineSize ++;
            }
        }

        // 添加昨日
        if(rptBean.compare != null && rptBean.compare.yaxis != null){
            // Yesterday uses color 1; if today has no data it becomes data set 0 and lineSize is
            // 1.
            LineDataSet yesterdayLine = ySet(rptBean.compare.yaxis.get(rptCell.target), xDatas.size(),  1);
            if(yesterdayLine != null){
                yesterdayLine.setAxisDependency(YAxis.AxisDependency.LEFT);
                dataSets.add(yesterdayLine);
                lineSize ++;
            }
        }

        LineData lineData = new LineData(xDatas, dataSets);
        // 设置Y轴最大值  ，若不需要可以不设置
        float maxY = getYMaxValue(rptCell.formatter ,lineData.getYMax());
        lineChart.getAxisLeft().setAxisMaxValue(maxY);
        lineChart.setData(lineData);
        lineChart.animateX(500);

    }

    /**
     * Scales the value into the range 0.1 to 1, rounds it up to 0.2, 0.4, 0.6, 0.8 or 1 and scales
     * it back. E.g. 3456 is divided four times to 0.3456 with times 10000, rounds to 0.4 and
     * returns 4000; 0.05 is multiplied once to 0.5 with temp 10, rounds to 0.6 and returns 0.06.
     * Values from 0.1 to 1 are not scaled, so 0.5 gives 0.6.
     */
    protected float getYMaxValue(String formatter, float value) {
        if (value == 0 || formatter == null) {
            return 0;
        }
        int times = 1;
        int temp = 1;
        boolean isPercent = false;

        if (formatter.equals("#,###")) {
            // 千分位，不保留小数
        } else if (formatter.equals("#,##0.00") || formatter.equals("#,##0.##")) {
            // 千分位 ， 保留2位小数
        } else if (formatter.equals("#0.00%")) {
            // Percent values are scaled to percentage points first and divided back at the end;
            // e.g. 0.237 becomes 23.7, rounds to 40 and returns 0.4.
            value *= 100;
            isPercent = true;
        }


        if (value < 0.1) {
            while(value < 0.1){
                value *= 10;
                temp *= 10;
            }
            times = 1;
        }else{
            while(value > 1){
                value /= 10;
                times *= 10;
            }
        }
        // 向上取整到 0.2 / 0.4 / 0.6 / 0.8 / 1 档位
        if(value <= 0.2f){
            value = 0.2f;
        }else if(value <= 0.4f){
            value = 0.4f;
        }else if(value <= 0.6f){
            value = 0.6f;
        }else if(value <= 0.8f){
            value = 0.8f;
        }else{
            value = 1f;
        }
        value = value * times / temp;


        if (isPercent) {
            value = value / 100;
        }
        LogUtil.d("getYMaxValue", "" + value);
        return value;
    }

    // 更新头部时间
    protected List<String> xVals (){
        if(rptBean == null){
            return null;
        }
        // 更新X轴
        if(rptBean.compare != null && rptBean.compare.xaxis != null && rptBean.compare.xaxis.size() == 24){
            return  new ArrayList<String>(rptBean.compare.xaxis);
        }else if(rptBean.base != null && rptBean.base.xaxis != null && rptBean.base.xaxis.size() == 24){
            return new ArrayList<String>(rptBean.base.xaxis);
        }else{
            List<String> xAxis = new ArrayList<String>();
            for(int i = 0 ; i< 24; i++){
                xAxis.add(String.format("%02d:00", i));
            }
            return xAxis;
        }
    }

    protected LineDataSet ySet(List<Float> values, int valueSize, final int index){
        return ySet(values, valueSize, index, false);
    }

    // 添加
    protected LineDataSet ySet(List<Float> values ,int valueSize, final int index, boolean isSingle){
        if(values == null || values.size() <= 0){
            return null;
        }

        // Wraps the index so any index maps to a valid color.
        int colorIndex = index % ChartConstants.lineAndLengendColors.length;

        // y轴 的集合
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        // Single mode repeats the first value at x 0, 1 and 2 to draw a flat line, and only the
        // middle entry gets the bound color.
        if(isSingle){
            LineChartEntry temp = getEntry(values.get(0), 0);
            yVals1.add(temp);

            temp = getEntry(values.get(0), 1);
            temp.setBindColor(ChartConstants.lineAndLengendColors[colorIndex]);
            yVals1.add(temp);

            temp = getEntry(values.get(0), 2);
            yVals1.add(temp);
        }else{
            for (int i = 0; i < values.size() && i < valueSize; i++) {
                LineChartEntry temp = getEntry(values.get(i), i);
                temp.setBindColor(ChartConstants.lineAndLengendColors[colorIndex]);
                yVals1.add(temp);
            }
        }

        LineDataSet set1;
        // 创建一个数据集,并给它一个类型
        set1 = new LineDataSet(yVals1, "");

        set1.setDrawCircles(false);

        set1.setColor(ChartConstants.lineAndLengendColors[colorIndex]);
        set1.setLineWidth(1.85f);
        set1.setValueTextSize(9f);
        set1.setDrawValues(false);
        // 这个比较重要，不然线条不会变成大圆弧
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setDrawFilled(true);
        set1.setDrawHorizontalHighlightIndicator(false);
        // 区域填充颜色/阴影
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            drawable.setColors(
                    new int[]{ChartConstants.lineShaowColors[colorIndex][0], ChartConstants.lineShaowColors[colorIndex][1]});
            set1.setFillDrawable(drawable);//设置渐变色
        } else {
            set1.setFillColor(0xFCFCFC);
            set1.setFillAlpha(0x42);
        }
        return set1;
    }




    //endregion

    /** --------------------------- hook ---------------- **/

    protected LineChartEntry getEntry(float y, int position){
        LineChartEntry entry = new LineChartEntry(y, position);
        entry.setBaseRptBean(rptCell);
        return entry;
    }

    /**
     * Subclasses can override this to change the X label spacing used in drawChart.
     */
    public int skipNum() {
        return 11;
    }

}
