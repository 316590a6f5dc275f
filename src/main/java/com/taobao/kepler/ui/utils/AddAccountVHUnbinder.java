/*
 * Binds the add-account holder's tvAdd text view from a source and clears it on unbind; the target
 * field serves as the bound flag, so unbinding twice throws.
 */
package com.taobao.kepler.ui.utils;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class AddAccountVHUnbinder<T extends DialogHelper.AddAccountVH> implements Unbinder {
  protected T target;

  public AddAccountVHUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvAdd = finder.findRequiredViewAsType(source, R.id.cell_switch_account_add, "field 'tvAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Thrown on any call after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAdd = null;

    this.target = null;
  }
}
