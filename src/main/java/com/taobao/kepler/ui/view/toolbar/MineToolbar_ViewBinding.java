/*
 * Unbinder for MineToolbar. The constructor resolves the background, title and switch views under
 * the source view and stores them in the target, taking bg as a plain View with no type check.
 * unbind nulls all three fields and detaches the target.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class MineToolbar_ViewBinding implements Unbinder {
  public MineToolbar target;

  @UiThread
  public MineToolbar_ViewBinding(MineToolbar target) {
    // The toolbar itself is the root searched for its child views.
    this(target, target);
  }

  @UiThread
  public MineToolbar_ViewBinding(MineToolbar target, View source) {
    this.target = target;

    target.bg = Utils.findRequiredView(source, R.ViewIds.toolbar_mine_bg, "field 'bg'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.ViewIds.toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.ViewIds.toolbar_mine_switch, "field 'tvSwitch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineToolbar target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.tvTitle = null;
    target.tvSwitch = null;
  }
}
