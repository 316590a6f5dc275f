/*
 * Binds the single breadcrumb toolbar of a MgrAdgActivity from source and nulls it in unbind. The
 * lookup is required and typed, so it throws if the id is absent or the view is not a
 * MgrBreadCrumbToolbar.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.MgrBreadCrumbToolbar;

// Generated code from Butter Knife. Do not modify!
public class MgrAdgActivityBinding<T extends MgrAdgActivity> implements Unbinder {
  protected T target;

  public MgrAdgActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Looked up by camp_toolbar rather than the toolbar id the other screens use.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.camp_toolbar, "field 'toolbar'", MgrBreadCrumbToolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;

    this.target = null;
  }
}
