/*
 * Binds the count, title and divider fields of a StarItemVH holder through the Finder and clears
 * them again. unbind nulls the three fields and the kept target, so the binder is single use and a
 * second unbind throws IllegalStateException.
 */
package com.taobao.kepler.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

/**
 * Binds the StarItemVH views for its _ViewBinder.
 */
public class StarItemVHBinder<T extends HomeStarModule.StarItemVH> implements Unbinder {
  protected T target;

  public StarItemVHBinder(T target, Finder finder, Object source) {
    this.target = target;
    target.count = finder.findRequiredViewAsType(source, R.id.cell_home_item_star_count, "field 'count'", TextView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.cell_home_item_star_title, "field 'title'", TextView.class);
    // The divider is looked up as a plain View, so its type is not checked.
    target.divider = finder.findRequiredView(source, R.id.cell_home_item_star_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.count = null;
    target.title = null;
    target.divider = null;
    this.target = null;
  }
}
