/*
 * Fills a ChargeViewVH's content, title, button and divider views from the source in the
 * constructor and nulls them in unbind. After that the holder is released.
 */
package com.taobao.kepler.ui.adapter;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

/**
 * Binds the ChargeViewVH views for its _ViewBinder.
 */
public class ChargeViewVHBinder<T extends HomeOptmizeModule.ChargeViewVH> implements Unbinder {
  protected T target;

  public ChargeViewVHBinder(T target, Finder finder, Object source) {
    this.target = target;
    target.chargeContent = finder.findRequiredViewAsType(source, R.id.cell_home_item_charge_content, "field 'chargeContent'", TextView.class);
    target.btnCharge = finder.findRequiredViewAsType(source, R.id.cell_home_item_charge_go, "field 'btnCharge'", Button.class);
    target.chargeTitle = finder.findRequiredViewAsType(source, R.id.cell_home_item_charge_title, "field 'chargeTitle'", TextView.class);
    // The divider is found with findRequiredView, which checks only that the id exists and applies
    // no class check.
    target.divider = finder.findRequiredView(source, R.id.cell_home_item_charge_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.chargeContent = null;
    target.btnCharge = null;
    target.chargeTitle = null;
    target.divider = null;
    // Clearing target last arms the check above for any later call.
    this.target = null;
  }
}
