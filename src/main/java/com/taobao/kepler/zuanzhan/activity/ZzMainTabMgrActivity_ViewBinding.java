/*
 * Binds the management tab activity's navigation bar and fragment content container by id, and
 * clears both on unbind, in the Butter Knife generated-binding style.
 */
package com.taobao.kepler.zuanzhan.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.widget.nav.ZNavBar;
import com.taobao.kepler.zuanzhan.ZzResources;

public class ZzMainTabMgrActivity_ViewBinding implements Unbinder {
  private ZzMainTabMgrActivity target;

  @UiThread
  public ZzMainTabMgrActivity_ViewBinding(ZzMainTabMgrActivity target) {
    // Looks views up under the window's decor view, so the activity's content must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZzMainTabMgrActivity_ViewBinding(ZzMainTabMgrActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, ZzResources.IdResources.toolbar, "field 'toolbar'", ZNavBar.class);
    target.contentRoot = Utils.findRequiredViewAsType(source, ZzResources.IdResources.mgr_frag_content, "field 'contentRoot'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzMainTabMgrActivity target = this.target;
    // Clearing target first makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.contentRoot = null;
  }
}
