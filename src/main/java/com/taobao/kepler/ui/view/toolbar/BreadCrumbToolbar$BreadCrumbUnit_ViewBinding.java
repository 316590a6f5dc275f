/*
 * Binds the RadioButton inside one breadcrumb unit's view to its name field and clears it on
 * unbind. Unbind may be called only once, and a second call throws.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.resources.ViewIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BreadCrumbToolbar$BreadCrumbUnit_ViewBinding implements Unbinder {
  public BreadCrumbToolbar.BreadCrumbUnit target;

  @UiThread
  public BreadCrumbToolbar$BreadCrumbUnit_ViewBinding(BreadCrumbToolbar.BreadCrumbUnit target, View source) {
    this.target = target;

    // Throws at bind time if the view with this id is missing or is not a RadioButton.
    target.name = Utils.findRequiredViewAsType(source, ViewIds.bread_crumb_name, "field 'name'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BreadCrumbToolbar.BreadCrumbUnit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
