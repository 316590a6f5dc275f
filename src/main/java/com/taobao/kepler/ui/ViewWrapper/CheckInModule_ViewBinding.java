/*
 * Binds the two CheckInModule fields to views looked up by ID in the source view, and unbind nulls
 * them and drops the target so a second unbind throws.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class CheckInModule_ViewBinding<T extends CheckInModule> implements Unbinder {
  protected T target;

  @UiThread
  public CheckInModule_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the ID is absent or the view has another type; the quoted field name appears in
    // that error.
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
    target.activityPeriod = Utils.findRequiredViewAsType(source, R.id.activity_period, "field 'activityPeriod'", TextView.class);
  }

  @CallSuper @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qrCode = null;
    target.activityPeriod = null;

    this.target = null;
  }
}
