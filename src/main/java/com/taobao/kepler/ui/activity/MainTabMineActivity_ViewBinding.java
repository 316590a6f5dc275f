/*
 * Binds MainTabMineActivity's toolbar, as a MineToolbar, and its ListView from the view passed in;
 * a missing id or wrong type fails at bind time.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.MineToolbar;

public class MainTabMineActivity_ViewBinding<T extends MainTabMineActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainTabMineActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.me_toolbar, "field 'mToolbar'", MineToolbar.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.me_list, "field 'mList'", ListView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, because the first call cleared
    // both fields and the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mList = null;

    this.target = null;
  }
}
