package com.taobao.kepler.ui.activity;

import android.widget.LinearLayout;
import com.taobao.kepler.ui.view.toolbar.YesNoToolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

/**
 * Fills the view fields of MgrDiagEditActivity through the finder of the ViewBinder API; the ids must be in the bound view.
 */
public class MgrDiagEditActivityUnbinder<T extends MgrDiagEditActivity> implements Unbinder {
  protected T target;

  public MgrDiagEditActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.listView = finder.findRequiredViewAsType(source, R.id.list, "field 'listView'", LinearLayout.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", YesNoToolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.toolbar = null;

    this.target = null;
  }
}
