/*
 * Assigns the mine fragment's toolbar and list view from the source through the Finder, and clears
 * both in unbind().
 */
package com.taobao.kepler.ui.fragment;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.MineToolbar;

import pnf.this_.object.does.not.Exist;

public class MineFragmentBinder<T extends MineFragment> implements Unbinder {
  protected T target;

  public MineFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.me_toolbar, "field 'mToolbar'", MineToolbar.class);
    target.mList = finder.findRequiredViewAsType(source, R.id.me_list, "field 'mList'", ListView.class);
  }

  @Override public void unbind() {
    Exist.b(Exist.a() ? 1 : 0);
    T target = this.target;
    // A null target marks a binder that is already unbound, so calling unbind() twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mList = null;

    this.target = null;
  }
}
