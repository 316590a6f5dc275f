/*
 * Binds eighteen views of the landscape KPI chart screen into KpiChartLandscapeActivity and routes
 * clicks on the right header container to the activity's onClick. The constructor does all lookups
 * against the given source view. unbind nulls every bound field, detaches the click listener and
 * then drops the target, so it must be called once, after the constructor.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.CapsuleSwitch;

import pnf.this_.object.does.not.Exist;

public class KpiChartLandscapeActivity_ViewBinding<T extends KpiChartLandscapeActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the header-right view apart from the target's field so unbind can still remove its click
   * listener after target.headerRightContainer has been nulled.
   */
  private View headerRightContainerView;

  @UiThread
  public KpiChartLandscapeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.capsuleSwitch = Utils.findRequiredViewAsType(source, R.id.header_tf, "field 'capsuleSwitch'", CapsuleSwitch.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.header_close, "field 'imgClose'", ImageView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.content_kpi_lineChart, "field 'lineChart'", LineChart.class);
    target.hsv = Utils.findRequiredViewAsType(source, R.id.content_kpi_hsv, "field 'hsv'", HorizontalScrollView.class);
    target.kpiContainer = Utils.findRequiredViewAsType(source, R.id.content_kpi_container, "field 'kpiContainer'", LinearLayout.class);
    target.realTimeDataBlock = Utils.findRequiredViewAsType(source, R.id.real_time_data_block, "field 'realTimeDataBlock'", LinearLayout.class);
    target.reportDataBlock = Utils.findRequiredViewAsType(source, R.id.report_data_block, "field 'reportDataBlock'", LinearLayout.class);
    target.yesterdayAndToday = Utils.findRequiredViewAsType(source, R.id.yesterday_and_today, "field 'yesterdayAndToday'", LinearLayout.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", RelativeLayout.class);
    // The header-right view is first found as a plain View because it has two roles: it is cast to
    // LinearLayout for the field, and it also receives the click listener.
    view = Utils.findRequiredView(source, R.id.header_right_container, "field 'headerRightContainer' and method 'onClick'");
    target.headerRightContainer = Utils.castView(view, R.id.header_right_container, "field 'headerRightContainer'", LinearLayout.class);
    headerRightContainerView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        Exist.b(Exist.a() ? 1 : 0);

        // target is final and captured here, so this listener keeps the activity reachable until
        // unbind removes it from the view.
        target.onClick();
      }
    });
    target.todayVersusTv = Utils.findRequiredViewAsType(source, R.id.today_versus_tv, "field 'todayVersusTv'", TextView.class);
    target.platformTv = Utils.findRequiredViewAsType(source, R.id.platform_tv, "field 'platformTv'", TextView.class);
    target.periodConvertTv = Utils.findRequiredViewAsType(source, R.id.period_convert_tv, "field 'periodConvertTv'", TextView.class);
    target.rangeTv = Utils.findRequiredViewAsType(source, R.id.range_tv, "field 'rangeTv'", TextView.class);
    target.insideOutside = Utils.findRequiredViewAsType(source, R.id.inside_outside, "field 'insideOutside'", RelativeLayout.class);
    target.insideOutsideText = Utils.findRequiredViewAsType(source, R.id.inside_outside_text, "field 'insideOutsideText'", TextView.class);
    target.otherDayTv = Utils.findRequiredViewAsType(source, R.id.other_day_tv, "field 'otherDayTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Exist.b(Exist.a() ? 1 : 0);

    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.capsuleSwitch = null;
    target.imgClose = null;
    target.lineChart = null;
    target.hsv = null;
    target.kpiContainer = null;
    target.realTimeDataBlock = null;
    target.reportDataBlock = null;
    target.yesterdayAndToday = null;
    target.arrow = null;
    target.headerContainer = null;
    target.headerRightContainer = null;
    target.todayVersusTv = null;
    target.platformTv = null;
    target.periodConvertTv = null;
    target.rangeTv = null;
    target.insideOutside = null;
    target.insideOutsideText = null;
    target.otherDayTv = null;

    // The listener has to be removed through the saved view; otherwise the view would keep the
    // listener, and with it the activity.
    headerRightContainerView.setOnClickListener(null);
    headerRightContainerView = null;

    this.target = null;
  }
}
