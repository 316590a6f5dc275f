/*
 * Binds a RadioItemModule to its layout by finding the required description view in the source
 * view and assigning it to the module's field; unbind clears that field once.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class RadioItemModule_ViewBinding implements Unbinder {
  private RadioItemModule target;

  @UiThread
  public RadioItemModule_ViewBinding(RadioItemModule target, View source) {
    this.target = target;

    target.couponDesc = Utils.findRequiredViewAsType(source, R.id.coupon_desc, "field 'couponDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioItemModule target = this.target;
    // Nulling target on the first call makes a second unbind fail fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponDesc = null;
  }
}
