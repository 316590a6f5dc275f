/*
 * Manages the home-screen line chart cell. create inflates the cell layout, and the constructor
 * configures the chart once. setTodayVersusData draws a grey "yesterday" line and an orange,
 * filled "today" line over 24 hourly labels. setSingleLineData draws one filled line over labels
 * the caller supplies. Both setters first clear the single-point flag, then set the data,
 * highlight the latest point and animate.
 */
package com.taobao.kepler.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.taobao.kepler.R;
import com.taobao.kepler.ui.ViewWrapper.CellViewHolder;
import com.taobao.kepler.ui.view.marker.HomeChartMarker;

import java.util.ArrayList;
import java.util.List;

public class ChartModule extends CellViewHolder {
    @BindView(R.id.cell_home_chart)
    public LineChart lineChart;
    @BindView(R.id.chart_and_date)
    public LinearLayout chartAndDate;

    /**
     * initChart runs right after super(itemView) and uses lineChart, so that field must already be
     * bound by then.
     */
    protected ChartModule(View itemView) {
        super(itemView);
        initChart();
    }

    public static ChartModule create(Context context, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.home_rpt_region, parent, false);
        ChartModule rt = new ChartModule(v);
        return rt;
    }

    private void initChart() {
        lineChart.setViewPortOffsets(0, (float)2, 0, 60);
        lineChart.setDescription("");
        lineChart.setNoDataTextDescription("没有查询到数据");
        lineChart.getLegend().setEnabled(false);   // Hide the legend
        lineChart.setPinchZoom(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        // Touch stays on, but tap-highlighting, drag, scaling and zoom are off, so touching cannot
        // move or rescale the view.
        lineChart.setTouchEnabled(true);
        lineChart.setHighlightPerTapEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxisLeft().setEnabled(false);
        // The left axis is hidden, but its minimum stays pinned at 0, so values are drawn from a
        // zero baseline.
        lineChart.getAxisLeft().setAxisMinValue(0);

        lineChart.getXAxis().setEnabled(true);
        lineChart.getXAxis().setDrawAxisLine(false);
        lineChart.getXAxis().setDrawGridLines(false);
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

        lineChart.getXAxis().setTextColor(0xFF9B9B9B);
        lineChart.getXAxis().setTextSize(9);
        lineChart.getXAxis().setAvoidFirstLastClipping(true);
        lineChart.useLightHighlightCircle();

        // The marker is drawn at whichever point is highlighted. The setters highlight the latest
        // point after loading data.
        HomeChartMarker marker= new HomeChartMarker(getContext(),R.layout.home_chart_marker_layout);
        lineChart.setAdvanceMarkerView(marker);

    }

    public void setTodayVersusData(List<Float> dataToday, List<Float> data) {
        resetOnlyOnePoint();
        // Skipping 5 labels shows every sixth hour: 00:00, 06:00, 12:00 and 18:00.
        lineChart.getXAxis().setLabelsToSkip(5);
        // If either list is null, the chart keeps its old data and only the single-point flag has
        // been cleared.
        if (dataToday != null && data != null) {
            // Prepare data and label
            int countToday = dataToday.size();
            int count = data.size();
            ArrayList<String> xVals = new ArrayList<>();
            // Produces the labels "00:00" through "23:00". Each entry's x index below is its hour.
            for (int i = 0; i < 24; i++)
                xVals.add(String.format("%02d:00", i));

            ArrayList<Entry> entries = new ArrayList<>();
            // Points past the 24th are dropped, so each line covers at most one day.
            for (int i = 0; i < count && i < 24; i++) {
                entries.add(new Entry(data.get(i), i));
            }
            LineDataSet set = new LineDataSet(entries, "yesterday");
            set.setColor(Color.LTGRAY);
            set.setDrawCircles(false);
            set.setLineWidth(3f);
            set.setValueTextSize(9f);
            set.setDrawValues(false);
            set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set.setDrawFilled(false);

            ArrayList<Entry> todayEntries = new ArrayList<>();
            for (int i = 0; i < countToday && i < 24; i++) {
                todayEntries.add(new Entry(dataToday.get(i), i));
            }
            LineDataSet todaySet = new LineDataSet(todayEntries, "today");
            todaySet.setColor(0xFFF46107);
            todaySet.setDrawCircles(false);
            todaySet.setLineWidth(3f);
            todaySet.setValueTextSize(9f);
            todaySet.setValueTextColor(0xFFF46107);
            todaySet.setDrawValues(false);
            todaySet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            todaySet.setDrawFilled(true);
            // On API 18 and above, the area under the line is filled with a gradient drawable.
            // Otherwise it uses a flat color at alpha 66 out of 255.
            if (Build.VERSION.SDK_INT >= 18) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.fade_primary);
                todaySet.setFillDrawable(drawable);
            } else {
                todaySet.setFillColor(0xFCFCFC);
                todaySet.setFillAlpha(66);
            }
            todaySet.setDrawHorizontalHighlightIndicator(false);
            ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
            lineDataSets.add(set);
            lineDataSets.add(todaySet);
            LineData lineData = new LineData(xVals, lineDataSets);
            lineChart.setData(lineData);
            // Data set index 1 is todaySet, because it was added second. The highlight falls on
            // today's latest hour.
            lineChart.highlightValue(countToday - 1, 1);
            lineChart.animateXY(500, 500);
        }
    }

    /**
     * dataline must not be null whenever data is not null, because its size is read. In the
     * single-point case this method also changes the caller's dataline.
     */
    public void setSingleLineData(List<String> dataline,List<Float> data) {
        resetOnlyOnePoint();
        if (data != null) {
            int countToday = dataline.size();
            int count = data.size();
            // Label spacing depends on the label count. With 7 or fewer, every label shows. With 8
            // to 14, every third shows. With more, every sixth shows.
            if(countToday <= 7) {
                lineChart.getXAxis().setLabelsToSkip(0);
            }else if(countToday <=14) {
                lineChart.getXAxis().setLabelsToSkip(2);
            }else {
                lineChart.getXAxis().setLabelsToSkip(5);
            }
            ArrayList<Entry> todayEntries = new ArrayList<>();
            // Points are built only up to the shorter of the two lists.
            for (int i = 0; i < count && i < countToday; i++) {
                todayEntries.add(new Entry(data.get(i),  i));
            }
            // A single point is padded with empty labels on both sides so it is drawn centered
            if(countToday == count && countToday ==1){
                String temp = dataline.get(0);
                dataline.clear();
                todayEntries.clear();
                dataline.add("");
                todayEntries.add(new Entry(data.get(0), 0));
                dataline.add(temp);
                todayEntries.add(new Entry(data.get(0), 1));
                dataline.add("");
                todayEntries.add(new Entry(data.get(0), 2));
                lineChart.isOnlyOnePoint(true);
            }
            LineDataSet todaySet = new LineDataSet(todayEntries, "today");
            todaySet.setColor(0xFFF46107);
            todaySet.setDrawCircles(false);
            todaySet.setLineWidth(3f);
            todaySet.setValueTextSize(9f);
            todaySet.setValueTextColor(0xFFF46107);
            todaySet.setDrawValues(false);
            todaySet.setMode(LineDataSet.Mode.LINEAR);
            todaySet.setDrawFilled(true);
            if (Build.VERSION.SDK_INT >= 18) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.fade_primary);
                todaySet.setFillDrawable(drawable);
            } else {
                todaySet.setFillColor(0xFCFCFC);
                todaySet.setFillAlpha(66);
            }
            todaySet.setDrawHorizontalHighlightIndicator(false);
            ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
            lineDataSets.add(todaySet);
            LineData lineData = new LineData(dataline, lineDataSets);
            lineChart.setData(lineData);
            // With a single label, the real point has moved to x index 1, so that index is
            // highlighted instead of 0.
            if(countToday == 1){
                lineChart.highlightValue(1, 0);
            }else{
                lineChart.highlightValue(countToday - 1, 0);
            }
            lineChart.animateXY(500, 500);
        }
    }

    /**
     * Clears the flag so that a single-point render does not carry over into the next data set.
     */
    private void resetOnlyOnePoint() {
        lineChart.isOnlyOnePoint(false);
    }
}
