/*
 * Fills the target's qrCode and calendarAddEvent from the source view by id and nulls both in
 * unbind, which then refuses a second call.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class ApplySuccessModule_ViewBinding<T extends ApplySuccessModule>
    implements Unbinder {
  protected T target;

  @UiThread
  public ApplySuccessModule_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a layout
    // without either view fails when binding.
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
    target.calendarAddEvent = Utils.findRequiredViewAsType(source, R.id.calendar_add_event, "field 'calendarAddEvent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qrCode = null;
    target.calendarAddEvent = null;

    // Clearing target last lets the null check above detect a repeated unbind.
    this.target = null;
  }
}
