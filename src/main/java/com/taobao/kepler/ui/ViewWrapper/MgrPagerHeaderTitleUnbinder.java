/*
 * The constructor binds the header's title text and the selected underline from the source. unbind
 * clears both fields and then the target, so it works once.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

/**
 * Binds the MgrPagerHeaderTitle views for its _ViewBinder.
 */
public class MgrPagerHeaderTitleUnbinder<T extends MgrPagerHeaderTitle> implements Unbinder {
  protected T target;

  public MgrPagerHeaderTitleUnbinder(T target, Finder finder, Object source) {
    this.target = target;
    target.title = finder.findRequiredViewAsType(source, R.id.head_title, "field 'title'", TextView.class);
    // underline goes through the untyped findRequiredView, so any View class at that id is
    // accepted; only a missing id throws.
    target.underline = finder.findRequiredView(source, R.id.selected_underline, "field 'underline'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.title = null;
    target.underline = null;
    this.target = null;
  }
}
