/*
 * Binds MgrAdgActivity's breadcrumb toolbar and root LinearLayout by resource id, searching the
 * activity's decor view or a given source view, and nulls both fields again on unbind.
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

public class MgrAdgActivity_ViewBinding implements Unbinder {
  private MgrAdgActivity target;

  @UiThread
  public MgrAdgActivity_ViewBinding(MgrAdgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MgrAdgActivity_ViewBinding(MgrAdgActivity target, View source) {
    this.target = target;

    // The toolbar field is bound from R.id.camp_toolbar, not from an id named after the field, and
    // binding fails at once if that view is absent or of another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.camp_toolbar, "field 'toolbar'", MgrBreadCrumbToolbar.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MgrAdgActivity target = this.target;
    // Guards against a double unbind: after the first call target is null, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.root = null;
  }
}
