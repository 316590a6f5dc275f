/*
 * Draws the same two chart kinds as ChartModule, but in a blue scheme with the zz gradient fill,
 * the zz marker layout and a custom highlight circle. ChartModule.create builds it for ZUAN_ZHAN.
 * Its own lineChart and chartAndDate fields hide the base ones, so the overrides here and
 * resetZzOnePointMode act on the subclass fields, while inherited final methods use the base
 * fields. Construction runs configureChart twice: once from the base constructor's init through
 * dynamic dispatch, and again from initZzChart.
 */
package com.taobao.kepler.ui.view.chart;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.resources.ColorRes;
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
import com.taobao.kepler.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

public class ZzChartModule extends ChartModule {

    public ZzChartModule(View itemView) {
        super(itemView);
        initZzChart();
    }

    /**
     * Hides ChartModule.lineChart. ZzChartModule_ViewBinding fills both fields from the same view
     * id, so after binding both refer to one chart.
     */
    @BindView(ViewIds.cell_home_chart)
    public LineChart lineChart;

    @BindView(ViewIds.chart_and_date)
    public LinearLayout chartAndDate;


    /**
     * Matches the base settings except for the highlight circle, drawn with zz_blue and white, and
     * the marker built from zz_chart_marker_layout.
     */
    @Override
    public void configureChart() {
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
        lineChart.useHighLightCircle(ColorUtils.getColor(getContext(), ColorRes.zz_blue),
                ColorUtils.getColor(getContext(), ColorRes.white), 1, 3);
        lineChart.setAdvanceMarkerView(new HomeChartMarker(getContext(), LayoutIds.zz_chart_marker_layout));
    }

    /**
     * This is the second run of configureChart; the first ran inside super(itemView) and already
     * used this override.
     */
    private void initZzChart() {
        configureChart();
    }

    /**
     * Needed because the inherited resetOnePointMode is final and reads the hidden base lineChart
     * field, not this class's field.
     */
    private void resetZzOnePointMode() {
        lineChart.isOnlyOnePoint(false);
    }

    @Override
    public void setTodayVersusData(List<Float> today, List<Float> yesterday) {
        resetZzOnePointMode();
        lineChart.getXAxis().setLabelsToSkip(5);

        if (today == null || yesterday == null) {
            return;
        }
        int xSize = today.size();
        int ySize = yesterday.size();

        ArrayList<String> xValue = new ArrayList<String>();

        for(int i = 0; i < 24;i++){
            xValue.add(String.format("%02d:00", i));
        }

        ArrayList<Entry> lineOne = new ArrayList<>();
        // Yesterday's values beyond 24 are dropped: 30 values plot only indices 0 to 23.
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
            lineTwo.add(new Entry(today.get(i), i));
        }

        // Today stays data set 1, so the highlight below targets it.
        LineDataSet lineSetTwo = new LineDataSet(lineTwo, "today");
        lineSetTwo.setColor(ColorUtils.getColor(getContext(),ColorRes.zz_blue));
        lineSetTwo.setDrawCircles(false);
        lineSetTwo.setLineWidth(3f);
        lineSetTwo.setValueTextSize(9f);
        lineSetTwo.setValueTextColor(ColorUtils.getColor(getContext(),ColorRes.zz_blue));
        lineSetTwo.setDrawValues(false);
        lineSetTwo.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineSetTwo.setDrawFilled(true);
        lineSetTwo.setFillDrawable(ContextCompat.getDrawable(getContext(), DrawableIds.gradient_shadow_zz));
        lineSetTwo.setDrawHorizontalHighlightIndicator(false);

        ArrayList<ILineDataSet> dataSet = new ArrayList<>();
        dataSet.add(lineSetOne);
        dataSet.add(lineSetTwo);

        LineData lineData = new LineData(xValue, dataSet);
        lineChart.setData(lineData);
        // Highlights today's last plotted hour; an empty today list passes index -1.
        lineChart.highlightValue(xSize-1, 1);
        lineChart.animateXY(500, 500);

    }
    /**
     * Same flow as ChartModule.setSingleLineData, but with the blue color and zz gradient. A null
     * yValues returns after the reset and leaves the earlier data drawn; xTime must be non-null
     * and mutable.
     */
    @Override
    public void setSingleLineData(List<String> xTime, List<Float> yValues) {
        resetZzOnePointMode();
        if (yValues == null) {
            return;
        }

        int xSize = xTime.size();
        int ySize = yValues.size();

        // For example, 10 labels fall in the 8 to 14 band and skip 2, which shows indices 0, 3, 6
        // and 9.
        if(xSize <= 7){
            lineChart.getXAxis().setLabelsToSkip(0);
        }else if(xSize <= 14){
            lineChart.getXAxis().setLabelsToSkip(2);
        }else{
            lineChart.getXAxis().setLabelsToSkip(5);
        }

        ArrayList<Entry> lineOne = new ArrayList<>();

        for(int i = 0; i < ySize && i < xSize; i++){
            lineOne.add(new Entry(yValues.get(i), i));
        }

        // A single value becomes three equal entries at 0, 1 and 2, and xTime is rewritten in
        // place to ["", time, ""]. The one-point flag is then set on this class's chart.
        if(xSize == ySize && xSize == 1){
            String time = xTime.get(0);

            xTime.clear();
            lineOne.clear();

            xTime.add("");
            lineOne.add(new Entry(yValues.get(0), 0));
            xTime.add(time);
            lineOne.add(new Entry(yValues.get(0), 1));
            xTime.add("");
            lineOne.add(new Entry(yValues.get(0), 2));

            lineChart.isOnlyOnePoint(true);

        }

        LineDataSet lineSetOne = new LineDataSet(lineOne, "today");
        lineSetOne.setColor(ColorUtils.getColor(getContext(),ColorRes.zz_blue));
        lineSetOne.setDrawCircles(false);
        lineSetOne.setLineWidth(3f);
        lineSetOne.setValueTextSize(9f);
        lineSetOne.setValueTextColor(ColorUtils.getColor(getContext(),ColorRes.zz_blue));
        lineSetOne.setDrawValues(false);
        lineSetOne.setMode(LineDataSet.Mode.LINEAR);
        lineSetOne.setDrawFilled(true);
        lineSetOne.setFillDrawable(ContextCompat.getDrawable(getContext(), DrawableIds.gradient_shadow_zz));
        lineSetOne.setDrawHorizontalHighlightIndicator(false);

        ArrayList<ILineDataSet> dataSet = new ArrayList<>();
        dataSet.add(lineSetOne);

        LineData lineData = new LineData(xTime, dataSet);
        lineChart.setData(lineData);
        // xSize is the count from before padding: one point highlights the middle index 1, and
        // otherwise the last label is highlighted, e.g. index 9 of 10.
        if(xSize == 1){
            lineChart.highlightValue(1, 0);
        }else {
            lineChart.highlightValue(xSize - 1, 0);
        }
        lineChart.animateXY(500, 500);
    }
}
