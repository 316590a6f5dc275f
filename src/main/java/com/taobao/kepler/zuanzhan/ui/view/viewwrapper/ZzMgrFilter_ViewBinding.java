/*
 * Looks up six views of a ZzMgrFilter by resource id in a source view and stores them in the
 * filter's fields, then clears them again on unbind. Binding happens once in the constructor, and
 * unbind may succeed only once per binding.
 */
package com.taobao.kepler.zuanzhan.ui.view.viewwrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.zuanzhan.ResourceIds;

public class ZzMgrFilter_ViewBinding implements Unbinder {
  private ZzMgrFilter target;

  @UiThread
  public ZzMgrFilter_ViewBinding(ZzMgrFilter target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // a layout lacking any of these views cannot be bound.
    target.resetBtn = Utils.findRequiredViewAsType(source, ResourceIds.IdRes.reset, "field 'resetBtn'", Button.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, ResourceIds.IdRes.confirm, "field 'confirmBtn'", Button.class);
    target.statusFrame = Utils.findRequiredViewAsType(source, ResourceIds.IdRes.status_frame, "field 'statusFrame'", LinearLayout.class);
    target.statusFrame2 = Utils.findRequiredViewAsType(source, ResourceIds.IdRes.status_frame2, "field 'statusFrame2'", LinearLayout.class);
    target.payTypeFrame = Utils.findRequiredViewAsType(source, ResourceIds.IdRes.pay_type_frame, "field 'payTypeFrame'", RelativeLayout.class);
    target.typeFrame = Utils.findRequiredViewAsType(source, ResourceIds.IdRes.type_frame, "field 'typeFrame'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzMgrFilter target = this.target;
    // A second unbind call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binding no longer holds the filter, even before its
    // fields are nulled.
    this.target = null;

    target.resetBtn = null;
    target.confirmBtn = null;
    target.statusFrame = null;
    target.statusFrame2 = null;
    target.payTypeFrame = null;
    target.typeFrame = null;
  }
}
