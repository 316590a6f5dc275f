/*
 * Fills the add-account holder's text view from a source and clears it on unbind, which works once
 * per instance.
 */
package com.taobao.kepler.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class AddAccountVH_Unbinder<T extends SwitchAccountFilter.AddAccountVH> implements Unbinder {
  protected T target;

  public AddAccountVH_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvAdd = finder.findRequiredViewAsType(source, R.id.cell_switch_account_add, "field 'tvAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAdd = null;

    this.target = null;
  }
}
