/*
 * Fills ReportWeekContent's four bound views, the time and compare labels, the arrow image and the
 * row container, by looking each id up under a source view, and clears them on unbind. Any missing
 * id or wrong view type throws during construction.
 */
package com.taobao.kepler.ui.view.weekreport;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.widget.LinearListLayout;

public class ReportWeekContent_ViewBinding implements Unbinder {
  private ReportWeekContent target;

  @UiThread
  public ReportWeekContent_ViewBinding(ReportWeekContent target) {
    // With no separate source, the content view searches its own children, so its layout must
    // already be inflated into it.
    this(target, target);
  }

  @UiThread
  public ReportWeekContent_ViewBinding(ReportWeekContent target, View source) {
    this.target = target;

    target.reportSelectTime = Utils.findRequiredViewAsType(source, R.id.report_select_time, "field 'reportSelectTime'", TextView.class);
    target.reportCompareTv = Utils.findRequiredViewAsType(source, R.id.report_compare_tv, "field 'reportCompareTv'", TextView.class);
    target.reportCompareTag = Utils.findRequiredViewAsType(source, R.id.report_compare_tag, "field 'reportCompareTag'", ImageView.class);
    target.weekList = Utils.findRequiredViewAsType(source, R.id.week_list, "field 'weekList'", LinearListLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportWeekContent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.reportSelectTime = null;
    target.reportCompareTv = null;
    target.reportCompareTag = null;
    target.weekList = null;
  }
}
