/*
 * Shows one KPI as a name, a value and a small non-interactive line chart built from a
 * ChartReport. The constructor inflates the layout, binds the views and configures the chart.
 * setData stores the report, and refreshChart rebuilds the chart with one line per data set, grey
 * for "yesterday" and orange otherwise, then highlights the last point of the "today" set. tvVal
 * is hidden in the constructor, yet refreshChart still fills it with the last value of the final
 * data set.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.marker.EffectReportChartMarker;

import app.report.model.ChartReport;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class KpiView extends RelativeLayout {

  @BindView(R.id.kpi_name) TextView tvName;
  @BindView(R.id.kpi_val) TextView tvVal;
  @BindView(R.id.kpi_chart) LineChart lineChart;
  /**
   * Set only by the two-argument constructor, after the chained constructors finish; it is read
   * when setData refreshes, so it must be set before setData.
   */
  private boolean mIsTodayVersusYesterday=false;
  private ChartReport mDataSrc;
  private final LayoutInflater mInflater;

  public KpiView(Context context) {
    this(context, null);
  }

  public KpiView(Context context, boolean flag) {
    this(context);
    mIsTodayVersusYesterday=flag;
  }

  public KpiView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }


  public KpiView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mInflater = LayoutInflater.from(context);
    mInflater.inflate(R.layout.kpi_view_layout, this);
    ButterKnife.bind(this, this);
    tvVal.setVisibility(View.GONE);
    init();
  }

  /**
   * Whole numbers get thousands separators and no decimals (1234.0 gives "1,234"). Others keep two
   * decimals, with separators above 1 (1234.5 gives "1,234.50") and a leading zero otherwise (0.5
   * gives "0.50"). A null d throws.
   */
  private String formatValue(Double d) {
    if (d.intValue() == d.doubleValue()) {
      return new DecimalFormat("###,###").format(d);
    }

    return d.doubleValue() > 1 ? new DecimalFormat("###,###.00").format(d)
        : new DecimalFormat("0.00").format(d);
  }

  private void init() {
    lineChart.setDescription("");
    lineChart.setNoDataTextDescription("");

    lineChart.setPinchZoom(false);
    lineChart.setDoubleTapToZoomEnabled(false);
    lineChart.setDragEnabled(false);
    lineChart.setScaleEnabled(false);
    lineChart.setTouchEnabled(false);

    lineChart.setDrawGridBackground(false);

    lineChart.getAxisLeft().setEnabled(false);
    lineChart.getAxisRight().setEnabled(false);
    lineChart.getXAxis().setDrawAxisLine(false);
    lineChart.getXAxis().setDrawGridLines(false);
    lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
    lineChart.getLegend().setEnabled(false);

    // Zero offsets let the plot fill the whole view, leaving no margin for axes or labels.
    lineChart.setViewPortOffsets(0f, 0f, 0f, 0f);
  }

  private void refreshChart() {
    if (mDataSrc == null) return;
    int todayIndex = -1;
// The total is appended to the name only in the today-versus-yesterday mode and only when sumValue
// is present.
if(mIsTodayVersusYesterday&&mDataSrc.sumValue!=null){
  tvName.setText(mDataSrc.fieldName+"（今日累计"+mDataSrc.sumValue+"）");
}
else {
  tvName.setText(mDataSrc.fieldName);
}
    ArrayList<ILineDataSet> entitySet = new ArrayList<>();
    tvVal.setText("");

    int performanceIndex  = -1;
    // index of the "today" data set, used for the initial highlight
    int todayDataSetIndex = 0;

    // dataSets and xVals must both be non-null here.
    for (ChartReport.ChartDataSet item : mDataSrc.dataSets) {
        performanceIndex ++;
      ArrayList<Entry> entities = new ArrayList<>();
      // Entries are indexed by x position, so missing or short yVals give fewer entries and a line
      // can stop before the last x label.
      for (int i = 0; i < mDataSrc.xVals.size(); i++) {
        if (item.yVals == null || i >= item.yVals.size()) continue;
        entities.add(new Entry(item.yVals.get(i).floatValue(), i));
      }
      // todayIndex is the count of today's entries, so todayIndex - 1 is the x of its last point.
      // Example: 24 labels with 10 today values give todayIndex 10 and a highlight at x 9.
      if ("today".equals(item.yAxisName)) {
        todayIndex = entities.size();
        todayDataSetIndex = performanceIndex;
      }
      LineDataSet dataSet = new LineDataSet(entities, item.yAxisName);
      dataSet.setColor(TextUtils.equals(item.yAxisName, "yesterday") ? 0xFFBEBEBE : 0xFFF79018);
      dataSet.setDrawCircles(false);
      dataSet.setLineWidth(2f);
      dataSet.setValueTextSize(9f);
      dataSet.setDrawValues(false);
      dataSet.setDrawCubic(true);
      dataSet.setDrawFilled(true);
      dataSet.setDrawHorizontalHighlightIndicator(false);
      dataSet.setDrawVerticalHighlightIndicator(false);
      dataSet.setFillColor(TextUtils.equals(item.yAxisName, "yesterday") ? 0x33BEBEBE : 0x33F79018);
      dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
      entitySet.add(dataSet);
      // Only the last data set supplies the displayed value, taken from its final y value.
      if (mDataSrc.dataSets.indexOf(item) == mDataSrc.dataSets.size() - 1
          && item.yVals != null && !item.yVals.isEmpty()) {
        List<Double> vals = item.yVals;
        tvVal.setText(formatValue(vals.get(vals.size() - 1)));
      }
    }

    LineData data = new LineData(mDataSrc.xVals, entitySet);

    lineChart.setData(data);
    lineChart.getAxisLeft().setAxisMinValue(0f);

    lineChart.useHighLightCircle(0xFFF87E26, 0xFFF87E26, 2, 2);

    lineChart.setAdvanceMarkerView(new EffectReportChartMarker(getContext(), R.layout.effect_report_chart_marker_layout));

    // With no "today" set, the highlight falls on the final x label in set 0, since
    // todayDataSetIndex then stays 0.
    int lastIdx = todayIndex == -1 ? data.getXValCount() : todayIndex;

    lineChart.highlightValue(lastIdx - 1, todayDataSetIndex);
  }

  /**
   * Each call rebuilds the chart from scratch; a null report leaves the current chart unchanged.
   */
  public void setData(ChartReport data) {
    mDataSrc = data;
    refreshChart();
  }
}
