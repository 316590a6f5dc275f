/*
 * Binds the add-account row holder's tvAdd to its view by id when constructed, and clears it on
 * unbind; the lookup requires that view to exist as a TextView.
 */
package com.taobao.kepler.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class SwitchAccountFilter$AddAccountVH_ViewBinding<T extends SwitchAccountFilter.AddAccountVH> implements Unbinder {
  protected T target;

  @UiThread
  public SwitchAccountFilter$AddAccountVH_ViewBinding(T target, View source) {
    this.target = target;

    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.cell_switch_account_add, "field 'tvAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAdd = null;

    this.target = null;
  }
}
