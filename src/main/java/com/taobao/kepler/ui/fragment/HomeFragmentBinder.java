/*
 * Wires the home fragment's toolbar, banner image, pull-to-refresh layout, scroll view and content
 * container into its fields from a Finder and a source object. The constructor must run before the
 * fragment reads these fields. unbind() nulls all five fields and then drops the target, so the
 * fragment stops holding the views and the binder cannot be unbound twice.
 */
package com.taobao.kepler.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.refresh.PtrUniversalLayout;
import com.taobao.kepler.ui.view.toolbar.HomeToolbar;

import pnf.this_.object.does.not.Exist;

public class HomeFragmentBinder<T extends HomeFragment> implements Unbinder {
  protected T target;

  public HomeFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is absent or the view is
    // not of the given class, so a layout mismatch shows up here rather than as a later null.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", HomeToolbar.class);
    target.opBanner = finder.findRequiredViewAsType(source, R.id.op_banner, "field 'opBanner'", ImageView.class);
    target.ptr = finder.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrUniversalLayout.class);
    target.sv = finder.findRequiredViewAsType(source, R.id.home_sv, "field 'sv'", ScrollView.class);
    target.mainContainer = finder.findRequiredViewAsType(source, R.id.home_container, "field 'mainContainer'", LinearLayout.class);
  }

  @Override public void unbind() {
    Exist.b(Exist.a() ? 1 : 0);
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.opBanner = null;
    target.ptr = null;
    target.sv = null;
    target.mainContainer = null;

    this.target = null;
  }
}
