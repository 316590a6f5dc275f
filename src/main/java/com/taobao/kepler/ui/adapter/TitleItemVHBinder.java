/*
 * Binds the title and setting views of a TitleItemVH holder through the Finder, then clears both
 * on unbind. The target is dropped with them, so a second unbind throws IllegalStateException
 * instead of clearing again.
 */
package com.taobao.kepler.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

/**
 * Binds the TitleItemVH views for its _ViewBinder.
 */
public class TitleItemVHBinder<T extends HomeStarModule.TitleItemVH> implements Unbinder {
  protected T target;

  public TitleItemVHBinder(T target, Finder finder, Object source) {
    this.target = target;
    target.title = finder.findRequiredViewAsType(source, R.id.cell_home_star_title, "field 'title'", TextView.class);
    target.setting = finder.findRequiredViewAsType(source, R.id.cell_home_star_setting, "field 'setting'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.title = null;
    target.setting = null;
    this.target = null;
  }
}
