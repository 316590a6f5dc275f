/*
 * Looks up a course row's three text views plus its replay and divider views under a source view
 * and stores each one in the row's fields. unbind sets all five fields back to null.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class LearningYunYinShiPingCell_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private LearningYunYinShiPingCell target;

  @UiThread
  public LearningYunYinShiPingCell_ViewBinding(LearningYunYinShiPingCell target, View source) {
    this.target = target;

    // A missing id, or a view under a text id that is not a TextView, throws an exception naming
    // the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'time'", TextView.class);
    target.replay = Utils.findRequiredView(source, R.id.item_replay, "field 'replay'");
    target.divider = Utils.findRequiredView(source, R.id.learn_course_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningYunYinShiPingCell target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.name = null;
    target.time = null;
    target.replay = null;
    target.divider = null;
  }
}
