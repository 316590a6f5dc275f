/*
 * Looks up DailyWeekReportComponent's iKnow image inside the given source view when constructed,
 * and drops that reference on unbind.
 */
package com.taobao.kepler.ui.view.guide;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class DailyWeekReportComponent_ViewBinding implements Unbinder {
  private DailyWeekReportComponent target;

  @UiThread
  public DailyWeekReportComponent_ViewBinding(DailyWeekReportComponent target, View source) {
    this.target = target;

    // Fails with an exception when R.id.i_know is missing from source or is not an ImageView.
    target.iKnow = Utils.findRequiredViewAsType(source, R.id.i_know, "field 'iKnow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyWeekReportComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes any later unbind call throw instead of running again.
    this.target = null;

    target.iKnow = null;
  }
}
