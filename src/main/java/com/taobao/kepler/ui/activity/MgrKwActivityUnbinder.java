package com.taobao.kepler.ui.activity;

import android.widget.LinearLayout;
import com.taobao.kepler.ui.view.toolbar.MgrBreadCrumbToolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

/**
 * Fills the view fields of MgrKwActivity through the finder of the ViewBinder API; the ids must be in the bound view.
 */
public class MgrKwActivityUnbinder<T extends MgrKwActivity> implements Unbinder {
  protected T target;

  public MgrKwActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.camp_toolbar, "field 'toolbar'", MgrBreadCrumbToolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.toolbar = null;

    this.target = null;
  }
}
