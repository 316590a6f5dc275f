/*
 * Binds the home_rpt_region layout, a LinearLayout root holding a LineChart and a chart_and_date
 * LinearLayout. inflate builds the tree and delegates to bind. bind looks up the chart and then
 * the container, stopping at the first missing one and throwing with its resource name. The chart
 * field is typed as the charting library's LineChart.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

import com.github.mikephil.charting.charts.LineChart;

public final class HomeRptRegionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A view of another type under cell_home_chart makes the typed lookup in bind throw
   * ClassCastException.
   */
  @NonNull
  public final LineChart cellHomeChart;

  @NonNull
  public final LinearLayout chartAndDate;

  public HomeRptRegionBinding(@NonNull LinearLayout rootView, @NonNull LineChart cellHomeChart,
      @NonNull LinearLayout chartAndDate) {
    this.rootView = rootView;
    this.cellHomeChart = cellHomeChart;
    this.chartAndDate = chartAndDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRptRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRptRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Attaching happens below when requested.
    View root = inflater.inflate(LayoutIds.home_rpt_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRptRegionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The chart is checked first, so if both children are absent the message names
      // cell_home_chart.
      id = ViewIds.cell_home_chart;
      LineChart cellHomeChart = ViewBindings.findChildViewById(rootView, id);
      if (cellHomeChart == null) {
        break missingId;
      }

      id = ViewIds.chart_and_date;
      LinearLayout chartAndDate = ViewBindings.findChildViewById(rootView, id);
      if (chartAndDate == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the root is not a LinearLayout.
      return new HomeRptRegionBinding((LinearLayout) rootView, cellHomeChart, chartAndDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
