/*
 * Fills the twelve header view fields of a WeekReportPage.WeekHeaderHolder by looking up ids under
 * a source view, and nulls them again in unbind. The binding keeps the holder until unbind clears
 * it; unbind may run only once, because a second call finds the stored holder null and throws
 * IllegalStateException.
 */
package com.taobao.kepler.ui.view.weekreport;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

/**
 * Implements ButterKnife's Unbinder, so whoever keeps this object can release the holder's view
 * references with a single unbind call.
 */
public class WeekReportPage$WeekHeaderHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null value is what marks the bindings
   * as already cleared.
   */
  private WeekReportPage.WeekHeaderHolder holder;

  @UiThread
  public WeekReportPage$WeekHeaderHolder_ViewBinding(WeekReportPage.WeekHeaderHolder holder,
      View source) {
    this.holder = holder;

    // Each required lookup throws if the id is absent under source or the view is not of the given
    // class, naming the field in the message, so every id here must exist in the header layout.
    holder.weekHeaderTitle = Utils.findRequiredViewAsType(source, R.id.week_header_title, "field 'weekHeaderTitle'", TextView.class);
    holder.weekIndexFilter = Utils.findRequiredViewAsType(source, R.id.week_index_filter, "field 'weekIndexFilter'", TextView.class);
    holder.reportSelectTime = Utils.findRequiredViewAsType(source, R.id.report_select_time, "field 'reportSelectTime'", TextView.class);
    holder.reportCompareTv = Utils.findRequiredViewAsType(source, R.id.report_compare_tv, "field 'reportCompareTv'", TextView.class);
    holder.reportCompareTag = Utils.findRequiredViewAsType(source, R.id.report_compare_tag, "field 'reportCompareTag'", ImageView.class);
    holder.weekReportHeader2 = Utils.findRequiredViewAsType(source, R.id.week_report_header2, "field 'weekReportHeader2'", FrameLayout.class);
    holder.weekHeaderTag = Utils.findRequiredViewAsType(source, R.id.week_header_tag, "field 'weekHeaderTag'", ImageView.class);
    holder.weekReportCompareBlock = Utils.findRequiredViewAsType(source, R.id.week_report_compare_block, "field 'weekReportCompareBlock'", LinearLayout.class);
    holder.weekReportHeaderUnknown = Utils.findRequiredViewAsType(source, R.id.week_report_header_unknown, "field 'weekReportHeaderUnknown'", ImageView.class);
    // This lookup checks no class, so indicatorFrame stays a plain View.
    holder.indicatorFrame = Utils.findRequiredView(source, R.id.indicator_frame, "field 'indicatorFrame'");
    holder.tabs = Utils.findRequiredViewAsType(source, R.id.week_report_data_analysis_tabs, "field 'tabs'", ViewGroup.class);
    holder.indicator = Utils.findRequiredViewAsType(source, R.id.indicator_layer, "field 'indicator'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekReportPage.WeekHeaderHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that any later call trips the guard above rather than nulling
    // an already cleared holder.
    this.holder = null;

    // Nulling every field lets the header views be released even while the holder object itself is
    // still referenced.
    holder.weekHeaderTitle = null;
    holder.weekIndexFilter = null;
    holder.reportSelectTime = null;
    holder.reportCompareTv = null;
    holder.reportCompareTag = null;
    holder.weekReportHeader2 = null;
    holder.weekHeaderTag = null;
    holder.weekReportCompareBlock = null;
    holder.weekReportHeaderUnknown = null;
    holder.indicatorFrame = null;
    holder.tabs = null;
    holder.indicator = null;
  }
}
