/*
 * Copies the five toolbar views found by id into a ShareWebToolbar's fields, and nulls them on
 * unbind so the toolbar no longer holds them. The single-argument constructor searches the
 * toolbar's own view tree.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class ShareWebToolbar_ViewBinding implements Unbinder {
  public ShareWebToolbar target;

  @UiThread
  public ShareWebToolbar_ViewBinding(ShareWebToolbar target) {
    // The toolbar is both the target and the view tree that is searched.
    this(target, target);
  }

  @UiThread
  public ShareWebToolbar_ViewBinding(ShareWebToolbar target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.ViewIds.toolbar_title, "field 'title'", TextView.class);
    target.goBack = Utils.findRequiredViewAsType(source, R.ViewIds.toolbar_go_back, "field 'goBack'", ImageView.class);
    target.closeContainer = Utils.findRequiredView(source, R.ViewIds.toolbar_close_container, "field 'closeContainer'");
    target.close = Utils.findRequiredViewAsType(source, R.ViewIds.toolbar_close, "field 'close'", ImageView.class);
    target.action = Utils.findRequiredViewAsType(source, R.ViewIds.toolbar_action, "field 'action'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareWebToolbar target = this.target;
    // Guards against unbinding twice. The target reference is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.goBack = null;
    target.closeContainer = null;
    target.close = null;
    target.action = null;
  }
}
