/*
 * Connects AdgAnalisysContent's view fields to the views in its inflated layout. The constructor
 * looks each id up under source and assigns it to the matching field, and unbind clears them
 * again. The findRequired lookups throw if an id is missing, and the AsType variants also check
 * the view's class, so the layout must contain every id listed here.
 */
package com.taobao.kepler.ui.view.weekreport;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.WeekReportViewPager;

public class AdgAnalisysContent_ViewBinding implements Unbinder {
  private AdgAnalisysContent target;

  @UiThread
  public AdgAnalisysContent_ViewBinding(AdgAnalisysContent target, View source) {
    this.target = target;

    target.trainContent = Utils.findRequiredViewAsType(source, R.id.train_content, "field 'trainContent'", LinearLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.week_report_data_analysis_pager, "field 'pager'", WeekReportViewPager.class);
    target.adgAnalysisHeader = Utils.findRequiredView(source, R.id.adg_analysis_header, "field 'adgAnalysisHeader'");
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator_layer, "field 'indicator'", ViewGroup.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.week_report_data_analysis_tabs, "field 'tabs'", ViewGroup.class);
    target.emptyTip = Utils.findRequiredViewAsType(source, R.id.empty_adg_analysis_list, "field 'emptyTip'", TextView.class);
    target.pagerFrame = Utils.findRequiredView(source, R.id.week_report_data_analysis_pager_frame, "field 'pagerFrame'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AdgAnalisysContent target = this.target;
    // A second call throws, because target is nulled on the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the wrapper's references to the views, so it no longer holds them
    // after unbinding.
    target.trainContent = null;
    target.pager = null;
    target.adgAnalysisHeader = null;
    target.indicator = null;
    target.tabs = null;
    target.emptyTip = null;
    target.pagerFrame = null;
  }
}
