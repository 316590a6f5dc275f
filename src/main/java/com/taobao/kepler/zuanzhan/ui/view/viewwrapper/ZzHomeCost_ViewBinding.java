/*
 * Sets the button and three text fields of a ZzHomeCost from the source view by id, each required
 * and cast to its type, and nulls them on unbind. The one-argument constructor uses the cost view
 * as its own source. unbind may be called only once.
 */
package com.taobao.kepler.zuanzhan.ui.view.viewwrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.zuanzhan.ZzResources;

public class ZzHomeCost_ViewBinding implements Unbinder {
  private ZzHomeCost target;

  @UiThread
  public ZzHomeCost_ViewBinding(ZzHomeCost target) {
    // The cost view searches its own children. This works because init inflates the layout into
    // the view before binding.
    this(target, target);
  }

  @UiThread
  public ZzHomeCost_ViewBinding(ZzHomeCost target, View source) {
    this.target = target;

    target.cellHomeItemChargeGo = Utils.findRequiredViewAsType(source, ZzResources.IdResources.cell_home_item_charge_go, "field 'cellHomeItemChargeGo'", Button.class);
    target.charge = Utils.findRequiredViewAsType(source, ZzResources.IdResources.charge, "field 'charge'", TextView.class);
    target.budget = Utils.findRequiredViewAsType(source, ZzResources.IdResources.budget, "field 'budget'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, ZzResources.IdResources.balance, "field 'balance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzHomeCost target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.cellHomeItemChargeGo = null;
    target.charge = null;
    target.budget = null;
    target.balance = null;
  }
}
