/*
 * Binds MgrPriceEditActivity's views: the constructor finds each required view by id under source
 * and stores it in the matching activity field, and unbind sets those fields back to null.
 * ButterKnife's findRequiredView throws if an id is missing from the layout, and the message names
 * the field.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.YesNoToolbar;

public class MgrPriceEditActivity_ViewBinding<T extends MgrPriceEditActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MgrPriceEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toorbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toorbar'", YesNoToolbar.class);
    target.priceRadioGroup = Utils.findRequiredView(source, R.id.price_radio_group, "field 'priceRadioGroup'");
    target.price = Utils.findRequiredViewAsType(source, R.id.price_editor, "field 'price'", EditText.class);
    target.defaultFrame = Utils.findRequiredView(source, R.id.radio_frame_default, "field 'defaultFrame'");
    target.userPriceFrame = Utils.findRequiredView(source, R.id.radio_frame_user, "field 'userPriceFrame'");
    // defaultPriceBtn is the button1 view, the same id that the activity's ButtonGroup treats as
    // the default option.
    target.defaultPriceBtn = Utils.findRequiredViewAsType(source, R.id.button1, "field 'defaultPriceBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toorbar = null;
    target.priceRadioGroup = null;
    target.price = null;
    target.defaultFrame = null;
    target.userPriceFrame = null;
    target.defaultPriceBtn = null;

    this.target = null;
  }
}
