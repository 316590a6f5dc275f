/*
 * Binds the breadcrumb row container of a BreadCrumbToolbar and clears it on unbind. The
 * one-argument constructor searches the toolbar's own view tree.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.resources.ViewIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BreadCrumbToolbar_ViewBinding implements Unbinder {
  public BreadCrumbToolbar target;

  @UiThread
  public BreadCrumbToolbar_ViewBinding(BreadCrumbToolbar target) {
    this(target, target);
  }

  @UiThread
  public BreadCrumbToolbar_ViewBinding(BreadCrumbToolbar target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a LinearLayout, so addBread gets a non-null
    // container.
    target.container = Utils.findRequiredViewAsType(source, ViewIds.breadcrumbs_container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BreadCrumbToolbar target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
