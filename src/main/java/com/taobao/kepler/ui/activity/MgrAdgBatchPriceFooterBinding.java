/*
 * Binds the batch-price footer nested in MgrAdgActivity: a select-all CheckBox plus separate pc
 * and mobile price views, all found by id in source. unbind nulls the three fields and the target,
 * and a second call throws.
 */
package com.taobao.kepler.ui.activity;

import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

// Generated code from Butter Knife. Do not modify!
public class MgrAdgBatchPriceFooterBinding<T extends MgrAdgActivity.BatchPriceFooter> implements Unbinder {
  protected T target;

  public MgrAdgBatchPriceFooterBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.descAndSelectAll = finder.findRequiredViewAsType(source, R.id.desc_and_select_all, "field 'descAndSelectAll'", CheckBox.class);
    // Both price views are bound as plain Views, so any view type under these ids is accepted, but
    // a missing id still throws.
    target.pcPrice = finder.findRequiredView(source, R.id.pc_price, "field 'pcPrice'");
    target.mobilePrice = finder.findRequiredView(source, R.id.mobile_price, "field 'mobilePrice'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.descAndSelectAll = null;
    target.pcPrice = null;
    target.mobilePrice = null;

    this.target = null;
  }
}
