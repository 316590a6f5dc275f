/*
 * Binds one tab header cell of the learning fragment: its image, its name text and a divider that
 * is looked up as a plain View with no type check. unbind() clears the three fields and the stored
 * target.
 */
package com.taobao.kepler.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class LearningTabHeaderCellBinder<T extends LearningFragment.LearningTabHeaderCell> implements Unbinder {
  protected T target;

  public LearningTabHeaderCellBinder(T target, Finder finder, Object source) {
    // The target is stored first so that unbind() can later reach the same cell instance and clear
    // its fields.
    this.target = target;

    target.image = finder.findRequiredViewAsType(source, R.id.learning_header_cell_image, "field 'image'", ImageView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.learning_header_cell_name, "field 'name'", TextView.class);
    target.divider = finder.findRequiredView(source, R.id.learning_header_cell_divider, "field 'divider'");
  }

  @Override public void unbind() {
    Exist.b(Exist.a() ? 1 : 0);
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.name = null;
    target.divider = null;

    this.target = null;
  }
}
