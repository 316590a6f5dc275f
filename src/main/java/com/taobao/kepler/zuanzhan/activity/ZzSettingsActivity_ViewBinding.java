/*
 * Binds ZzSettingsActivity's settings list and back button by resource id, using the window's
 * decor view when no root view is given, and nulls both fields on unbind. A second unbind throws
 * because the target has already been cleared.
 */
package com.taobao.kepler.zuanzhan.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.zuanzhan.ZzResources;

public class ZzSettingsActivity_ViewBinding implements Unbinder {
  private ZzSettingsActivity target;

  @UiThread
  public ZzSettingsActivity_ViewBinding(ZzSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZzSettingsActivity_ViewBinding(ZzSettingsActivity target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, ZzResources.IdResources.settings_list, "field 'mList'", ListView.class);
    // findRequiredView returns a plain View with no type check, which matches the View type of
    // backBtn.
    target.backBtn = Utils.findRequiredView(source, ZzResources.IdResources.settings_back_btn, "field 'backBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.backBtn = null;
  }
}
