/*
 * Binds AliWeexActivity's toolbar and placeholder fields to views found by id, either in the
 * window's decor view or in a given root view, and clears both fields on unbind.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.common.AppResources;
import com.taobao.kepler.ui.view.toolbar.H5Toolbar;
import com.taobao.kepler.widget.nav.KBaseNavBar;

public class AliWeexActivity_ViewBinding implements Unbinder {
  private AliWeexActivity target;

  @UiThread
  public AliWeexActivity_ViewBinding(AliWeexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliWeexActivity_ViewBinding(AliWeexActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the view is missing or has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, AppResources.IdRes.toolbar, "field 'toolbar'", H5Toolbar.class);
    target.placeholder = Utils.findRequiredViewAsType(source, AppResources.IdRes.placeholder, "field 'placeholder'", KBaseNavBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AliWeexActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.placeholder = null;
  }
}
