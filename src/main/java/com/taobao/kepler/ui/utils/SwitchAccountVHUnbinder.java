/*
 * Binds the switch-account holder's title text view and selection image view from a source, and
 * nulls both on unbind; target is cleared last, so a repeated unbind throws.
 */
package com.taobao.kepler.ui.utils;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class SwitchAccountVHUnbinder<T extends DialogHelper.SwitchAccountVH> implements Unbinder {
  protected T target;

  public SwitchAccountVHUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.cell_switch_account_title, "field 'tvTitle'", TextView.class);
    // Both lookups are required ones, so a source lacking either id fails here.
    target.select = finder.findRequiredViewAsType(source, R.id.cell_switch_account_sel, "field 'select'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.select = null;

    this.target = null;
  }
}
