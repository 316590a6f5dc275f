/*
 * Binds WeekReportNewAdgItem's content frame and checkbox on top of the shared base views; unbind
 * nulls these two and then calls super to clear the rest. Both ids must exist in the layout, and
 * the checkbox view must be a CheckBox, or binding throws.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class WeekReportNewAdgItem_ViewBinding extends WeekReportAdgAnalysisBaseWrapper_ViewBinding {
  private WeekReportNewAdgItem target;

  @UiThread
  public WeekReportNewAdgItem_ViewBinding(WeekReportNewAdgItem target, View source) {
    super(target, source);

    this.target = target;

    target.itemFrame = Utils.findRequiredView(source, R.id.week_report_adg_new_item_frame, "field 'itemFrame'");
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.week_report_adg_new_check_view, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    WeekReportNewAdgItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemFrame = null;
    target.checkBox = null;

    super.unbind();
  }
}
