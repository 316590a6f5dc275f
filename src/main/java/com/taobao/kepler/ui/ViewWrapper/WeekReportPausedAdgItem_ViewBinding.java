/*
 * Binds the analysis_info TextView on top of the shared base views, which the super constructor
 * binds first. unbind nulls analysisInfo before super.unbind clears the rest, and a second unbind
 * throws IllegalStateException.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class WeekReportPausedAdgItem_ViewBinding extends WeekReportAdgAnalysisBaseWrapper_ViewBinding {
  private WeekReportPausedAdgItem target;

  @UiThread
  public WeekReportPausedAdgItem_ViewBinding(WeekReportPausedAdgItem target, View source) {
    super(target, source);

    this.target = target;

    target.analysisInfo = Utils.findRequiredViewAsType(source, R.id.analysis_info, "field 'analysisInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    WeekReportPausedAdgItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.analysisInfo = null;

    super.unbind();
  }
}
