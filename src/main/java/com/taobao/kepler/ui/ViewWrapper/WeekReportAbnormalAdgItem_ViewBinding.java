/*
 * Binds WeekReportAbnormalAdgItem's eight row-specific views by id, after the super constructor
 * has bound the shared base views. unbind nulls these eight fields and then calls super.unbind to
 * clear the inherited ones, in the reverse order of binding.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class WeekReportAbnormalAdgItem_ViewBinding extends WeekReportAdgAnalysisBaseWrapper_ViewBinding {
  private WeekReportAbnormalAdgItem target;

  @UiThread
  public WeekReportAbnormalAdgItem_ViewBinding(WeekReportAbnormalAdgItem target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws if the id is missing from source, so the layout must contain every
    // one of these views. The AsType variants also check that the view has the expected class.
    target.usefulFrame = Utils.findRequiredView(source, R.id.useful_frame, "field 'usefulFrame'");
    target.uselessFrame = Utils.findRequiredView(source, R.id.useless_frame, "field 'uselessFrame'");
    target.usefulText = Utils.findRequiredViewAsType(source, R.id.useful_text, "field 'usefulText'", TextView.class);
    target.usefulIcon = Utils.findRequiredViewAsType(source, R.id.useful_icon, "field 'usefulIcon'", ImageView.class);
    target.uselessText = Utils.findRequiredViewAsType(source, R.id.useless_text, "field 'uselessText'", TextView.class);
    target.uselessIcon = Utils.findRequiredViewAsType(source, R.id.useless_icon, "field 'uselessIcon'", ImageView.class);
    target.usefulUselessSpan = Utils.findRequiredView(source, R.id.useful_useless_span, "field 'usefulUselessSpan'");
    target.info = Utils.findRequiredViewAsType(source, R.id.abnormal_info, "field 'info'", TextView.class);
  }

  @Override
  public void unbind() {
    WeekReportAbnormalAdgItem target = this.target;
    // target is nulled on the first unbind, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usefulFrame = null;
    target.uselessFrame = null;
    target.usefulText = null;
    target.usefulIcon = null;
    target.uselessText = null;
    target.uselessIcon = null;
    target.usefulUselessSpan = null;
    target.info = null;

    super.unbind();
  }
}
