/*
 * Fills KNavFitSysBar's six view fields from source by id, checking each view's type, and attaches
 * no listeners. unbind nulls the fields and target, so calling it twice throws
 * IllegalStateException.
 */
package com.taobao.kepler.video.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class KNavFitSysBar_ViewBinding<T extends KNavFitSysBar> implements Unbinder {
  protected T target;

  @UiThread
  public KNavFitSysBar_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is absent from source or the
    // view has another type.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", ImageView.class);
    target.mBack2 = Utils.findRequiredViewAsType(source, R.id.toolbar_back2, "field 'mBack2'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.toolbar_confirm, "field 'mConfirm'", ImageView.class);
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.toolbar_back_tv, "field 'mBackTv'", TextView.class);
    target.mConfirmTv = Utils.findRequiredViewAsType(source, R.id.toolbar_confirm_tv, "field 'mConfirmTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mBack2 = null;
    target.mTitle = null;
    target.mConfirm = null;
    target.mBackTv = null;
    target.mConfirmTv = null;

    // Clearing target last is what makes a repeated unbind fail at the null check.
    this.target = null;
  }
}
