/*
 * Binds the three text views of one week report row (key, value and compare) onto a
 * WeekReportItemHolder by id, and unbind later sets them to null. The lookups throw when a view is
 * missing or has another type, with the field name in the message.
 */
package com.taobao.kepler.ui.view.weekreport;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class ReportWeekContent$WeekReportItemHolder_ViewBinding implements Unbinder {
  private ReportWeekContent.WeekReportItemHolder target;

  @UiThread
  public ReportWeekContent$WeekReportItemHolder_ViewBinding(
      ReportWeekContent.WeekReportItemHolder target, View source) {
    this.target = target;

    target.reportItemKey = Utils.findRequiredViewAsType(source, R.id.report_item_key, "field 'reportItemKey'", TextView.class);
    target.reportItemValue = Utils.findRequiredViewAsType(source, R.id.report_item_value, "field 'reportItemValue'", TextView.class);
    target.reportItemCompare = Utils.findRequiredViewAsType(source, R.id.report_item_compare, "field 'reportItemCompare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportWeekContent.WeekReportItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call fails at the null check above rather
    // than touching the holder again.
    this.target = null;

    target.reportItemKey = null;
    target.reportItemValue = null;
    target.reportItemCompare = null;
  }
}
