/*
 * Binds the compare popup holder's two views from a source view: the constructor looks up the list
 * container and the mask by id, and unbind clears both fields and the stored holder. Each lookup
 * throws if the id is absent or the view has another type, naming the field in the message.
 */
package com.taobao.kepler.ui.view.weekreport;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.widget.LinearListLayout;

public class ReportWeekContent$WeekReportComparePopHolder_ViewBinding implements Unbinder {
  private ReportWeekContent.WeekReportComparePopHolder target;

  @UiThread
  public ReportWeekContent$WeekReportComparePopHolder_ViewBinding(
      ReportWeekContent.WeekReportComparePopHolder target, View source) {
    this.target = target;

    target.weekLinearLayout = Utils.findRequiredViewAsType(source, R.id.week_linear_layout, "field 'weekLinearLayout'", LinearListLayout.class);
    target.weekLinearMask = Utils.findRequiredViewAsType(source, R.id.week_linear_mask, "field 'weekLinearMask'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportWeekContent.WeekReportComparePopHolder target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weekLinearLayout = null;
    target.weekLinearMask = null;
  }
}
