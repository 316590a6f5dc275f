/*
 * Binds the activity's toolbar and root layout fields to views found in a view tree, and nulls
 * them again on unbind.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.MgrBreadCrumbToolbar;

public class MgrKwActivity_ViewBinding implements Unbinder {
  private MgrKwActivity target;

  @UiThread
  public MgrKwActivity_ViewBinding(MgrKwActivity target) {
    // Defaults the lookup tree to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MgrKwActivity_ViewBinding(MgrKwActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.camp_toolbar, "field 'toolbar'", MgrBreadCrumbToolbar.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MgrKwActivity target = this.target;
    // A second unbind fails here, since the first nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.root = null;
  }
}
