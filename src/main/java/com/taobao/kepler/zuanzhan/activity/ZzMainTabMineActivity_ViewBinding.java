/*
 * Binds the mine tab activity's single list field by id and nulls it on unbind, following the
 * Butter Knife generated-binding pattern.
 */
package com.taobao.kepler.zuanzhan.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.zuanzhan.ZzResources;

public class ZzMainTabMineActivity_ViewBinding implements Unbinder {
  private ZzMainTabMineActivity target;

  @UiThread
  public ZzMainTabMineActivity_ViewBinding(ZzMainTabMineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZzMainTabMineActivity_ViewBinding(ZzMainTabMineActivity target, View source) {
    // The two-argument form lets the activity bind against an inflated layout before calling
    // setContentView.
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, ZzResources.IdResources.me_list, "field 'mList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzMainTabMineActivity target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
  }
}
