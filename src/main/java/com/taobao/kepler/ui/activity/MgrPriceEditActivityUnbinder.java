/*
 * Binds the price-edit screen's six views once, in the constructor, and clears the same six fields
 * in unbind. Between the two calls the unbinder holds the activity, and after unbind it holds
 * nothing.
 */
package com.taobao.kepler.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import com.taobao.kepler.ui.view.toolbar.YesNoToolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

/**
 * Fills the view fields of MgrPriceEditActivity through the finder of the ViewBinder API; the ids must be in the bound view.
 */
public class MgrPriceEditActivityUnbinder<T extends MgrPriceEditActivity> implements Unbinder {
  protected T target;

  public MgrPriceEditActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted text names the field in that error. Ids such as button1 must therefore stay in the
    // layout.
    target.toorbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toorbar'", YesNoToolbar.class);
    target.priceRadioGroup = finder.findRequiredViewAsType(source, R.id.price_radio_group, "field 'priceRadioGroup'", View.class);
    target.price = finder.findRequiredViewAsType(source, R.id.price_editor, "field 'price'", EditText.class);
    target.userPriceFrame = finder.findRequiredViewAsType(source, R.id.radio_frame_user, "field 'userPriceFrame'", View.class);
    target.defaultFrame = finder.findRequiredViewAsType(source, R.id.radio_frame_default, "field 'defaultFrame'", View.class);
    target.defaultPriceBtn = finder.findRequiredViewAsType(source, R.id.button1, "field 'defaultPriceBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toorbar = null;
    target.priceRadioGroup = null;
    target.price = null;
    target.userPriceFrame = null;
    target.defaultFrame = null;
    target.defaultPriceBtn = null;

    this.target = null;
  }
}
