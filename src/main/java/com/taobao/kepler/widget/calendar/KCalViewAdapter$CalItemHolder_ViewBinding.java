/*
 * Looks up the month title TextView and the KCalLinear grid of a CalItemHolder by id, failing if
 * either is missing or of the wrong type. unbind clears both fields.
 */
package com.taobao.kepler.widget.calendar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.common.AppResources;

public class KCalViewAdapter$CalItemHolder_ViewBinding implements Unbinder {
  private KCalViewAdapter.CalItemHolder target;

  @UiThread
  public KCalViewAdapter$CalItemHolder_ViewBinding(KCalViewAdapter.CalItemHolder target,
      View source) {
    this.target = target;

    target.calItemDate = Utils.findRequiredViewAsType(source, AppResources.IdRes.cal_item_date, "field 'calItemDate'", TextView.class);
    target.calLinear = Utils.findRequiredViewAsType(source, AppResources.IdRes.cal_linear, "field 'calLinear'", KCalLinear.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KCalViewAdapter.CalItemHolder target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calItemDate = null;
    target.calLinear = null;
  }
}
