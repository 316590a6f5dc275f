/*
 * A binding for KNavBar that looks up its six child views by id and assigns them to the bar's
 * public fields; unbind clears them again. Each lookup fails with an error naming the field if the
 * id is missing or the view has another type.
 */
package com.taobao.kepler.widget.nav;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.common.AppResources;

public class KNavBar_ViewBinding implements Unbinder {
  private KNavBar target;

  @UiThread
  public KNavBar_ViewBinding(KNavBar target) {
    // The bar is its own source view because it inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public KNavBar_ViewBinding(KNavBar target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, AppResources.IdRes.toolbar_back, "field 'mBack'", ImageView.class);
    target.mBack2 = Utils.findRequiredViewAsType(source, AppResources.IdRes.toolbar_back2, "field 'mBack2'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, AppResources.IdRes.toolbar_title, "field 'mTitle'", TextView.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, AppResources.IdRes.toolbar_confirm, "field 'mConfirm'", ImageView.class);
    target.mBackTv = Utils.findRequiredViewAsType(source, AppResources.IdRes.toolbar_back_tv, "field 'mBackTv'", TextView.class);
    target.mConfirmTv = Utils.findRequiredViewAsType(source, AppResources.IdRes.toolbar_confirm_tv, "field 'mConfirmTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KNavBar target = this.target;
    // A second unbind throws, because the first one clears target. The fields are set to null so
    // the views can be released, and any later use of them in KNavBar would meet null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mBack2 = null;
    target.mTitle = null;
    target.mConfirm = null;
    target.mBackTv = null;
    target.mConfirmTv = null;
  }
}
