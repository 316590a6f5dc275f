/*
 * Binds the compare screen's six views from a root view into the activity's fields, throwing when
 * a required id is missing or has the wrong type. unbind clears all six fields again.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;

public class WeekReportAdgCompareActivity_ViewBinding implements Unbinder {
  private WeekReportAdgCompareActivity activity;

  @UiThread
  public WeekReportAdgCompareActivity_ViewBinding(WeekReportAdgCompareActivity activity) {
    // The one-argument form binds against the window's decor view, so setContentView must already
    // have run.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public WeekReportAdgCompareActivity_ViewBinding(WeekReportAdgCompareActivity activity,
      View source) {
    this.activity = activity;

    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NavigationToolbar.class);
    activity.hintText = Utils.findRequiredViewAsType(source, R.id.week_report_adg_compare_hint, "field 'hintText'", TextView.class);
    activity.container = Utils.findRequiredViewAsType(source, R.id.compare_adg_item_container, "field 'container'", LinearLayout.class);
    activity.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancelBtn'", Button.class);
    activity.startCompareTv = Utils.findRequiredViewAsType(source, R.id.start_compare_btn, "field 'startCompareTv'", TextView.class);
    // Kept as a plain View with no type cast, since the activity only sets clicks on it.
    activity.startCompareFrame = Utils.findRequiredView(source, R.id.start_compare_frame, "field 'startCompareFrame'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekReportAdgCompareActivity target = this.activity;
    // A second unbind throws, because the first one nulls activity; the fields are cleared
    // afterwards so the activity no longer holds these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.toolbar = null;
    target.hintText = null;
    target.container = null;
    target.cancelBtn = null;
    target.startCompareTv = null;
    target.startCompareFrame = null;
  }
}
