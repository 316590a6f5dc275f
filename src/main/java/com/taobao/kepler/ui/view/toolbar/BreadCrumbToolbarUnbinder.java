/*
 * Looks up the breadcrumb container in source and stores it on a BreadCrumbToolbar, then clears it
 * in unbind. MgrBreadCrumbToolbarUnbinder extends this class and reuses its target field and this
 * lookup.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class BreadCrumbToolbarUnbinder<T extends BreadCrumbToolbar>
    implements Unbinder {
  protected T target;

  public BreadCrumbToolbarUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Butter Knife throws here if source has no view with this id or it is not a LinearLayout; the
    // quoted text names the field in that error.
    target.container = finder.findRequiredViewAsType(source, R.id.breadcrumbs_container,
            "field 'container'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;

    this.target = null;
  }
}
