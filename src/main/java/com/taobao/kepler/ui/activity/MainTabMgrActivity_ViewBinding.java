/*
 * Binds MainTabMgrActivity's toolbar and empty-list tip from the view passed in, failing at once
 * if either id is missing or the toolbar has the wrong type.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.CommonToolbar;

public class MainTabMgrActivity_ViewBinding<T extends MainTabMgrActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainTabMgrActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.camp_toolbar, "field 'toolbar'", CommonToolbar.class);
    target.emptySetTip = Utils.findRequiredView(source, R.id.mgr_list_empty_tip, "field 'emptySetTip'");
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Binding is one-shot: unbind nulls both fields and then the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.emptySetTip = null;

    this.target = null;
  }
}
