/*
 * Stores a switch-account row's title text and selection image on its holder, found in the given
 * source, and nulls them on unbind.
 */
package com.taobao.kepler.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class SwitchAccountVH_Unbinder<T extends SwitchAccountFilter.SwitchAccountVH> implements Unbinder {
  protected T target;

  public SwitchAccountVH_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.cell_switch_account_title, "field 'tvTitle'", TextView.class);
    target.select = finder.findRequiredViewAsType(source, R.id.cell_switch_account_sel, "field 'select'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null check relies on target being cleared at the end, so calling unbind twice throws
    // rather than repeating the clears.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.select = null;

    this.target = null;
  }
}
