/*
 * Binds the back icon, title text and root view of a CommonToolbar, and nulls all three on unbind.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.resources.ViewIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CommonToolbar_ViewBinding implements Unbinder {
  public CommonToolbar target;

  @UiThread
  public CommonToolbar_ViewBinding(CommonToolbar target) {
    this(target, target);
  }

  @UiThread
  public CommonToolbar_ViewBinding(CommonToolbar target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing, and the first two also check the view type.
    target.toolbarGoBack = Utils.findRequiredViewAsType(source, ViewIds.toolbar_go_back, "field 'toolbarGoBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, ViewIds.toolbar_title, "field 'tvTitle'", TextView.class);
    // The root is taken as a plain View, so any view type is accepted.
    target.root = Utils.findRequiredView(source, ViewIds.toolbar_root_view, "field 'root'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonToolbar target = this.target;
    // unbind may run once per binding, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarGoBack = null;
    target.tvTitle = null;
    target.root = null;
  }
}
