/*
 * Wires a HomeCostModule's three public view fields to views found by id in source, and clears
 * them again on unbind. After the first unbind, target is null, and any later call throws
 * IllegalStateException.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class HomeCostModule_ViewBinding<T extends HomeCostModule> implements Unbinder {
  protected T target;

  @UiThread
  public HomeCostModule_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view has a different type. A
    // mismatched layout therefore fails at construction time.
    target.realTimeCost = Utils.findRequiredViewAsType(source, R.id.real_time_cost, "field 'realTimeCost'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.cellHomeItemChargeGo = Utils.findRequiredViewAsType(source, R.id.cell_home_item_charge_go, "field 'cellHomeItemChargeGo'", Button.class);
  }

  @Override
  @CallSuper public void unbind() {
    Exist.record(Exist.check() ? 1 : 0);
    T target = this.target;
    // This guard makes unbind a one-time operation per binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.realTimeCost = null;
    target.balance = null;
    target.cellHomeItemChargeGo = null;

    this.target = null;
  }
}
