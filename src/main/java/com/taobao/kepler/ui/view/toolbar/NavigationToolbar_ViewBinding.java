/*
 * Binds five NavigationToolbar child views by looking each one up by id in a source view and
 * casting it to its field's type; unbind releases them again. unbind works once: a second call
 * finds target already null and throws IllegalStateException.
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

public class NavigationToolbar_ViewBinding implements Unbinder {
  public NavigationToolbar target;

  @UiThread
  public NavigationToolbar_ViewBinding(NavigationToolbar target) {
    // Searches the toolbar itself, so all five ids must be inside its own view tree.
    this(target, target);
  }

  @UiThread
  public NavigationToolbar_ViewBinding(NavigationToolbar target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, ViewIds.toolbar_title, "field 'tvTitle'", TextView.class);
    target.imgGoBack = Utils.findRequiredViewAsType(source, ViewIds.toolbar_go_back, "field 'imgGoBack'", ImageView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, ViewIds.toolbar_action, "field 'tvAction'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, ViewIds.toolbar_confirm, "field 'confirm'", ImageView.class);
    target.rightBtn2 = Utils.findRequiredViewAsType(source, ViewIds.toolbar_right_2, "field 'rightBtn2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationToolbar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails fast at the check above.
    this.target = null;

    target.tvTitle = null;
    target.imgGoBack = null;
    target.tvAction = null;
    target.confirm = null;
    target.rightBtn2 = null;
  }
}
