/*
 * Binds a MineToolbar's background view, title and switch text from source, and clears them and
 * the target in unbind, which works once.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class MineToolbarUnbinder<T extends MineToolbar>
    implements Unbinder {
  protected T target;

  public MineToolbarUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // bg is fetched untyped, while the two TextViews go through a type-checked lookup that throws
    // on any other view class.
    target.bg = finder.findRequiredView(source, R.id.toolbar_mine_bg, "field 'bg'");
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title,
            "field 'tvTitle'", TextView.class);
    target.tvSwitch = finder.findRequiredViewAsType(source, R.id.toolbar_mine_switch,
            "field 'tvSwitch'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bg = null;
    target.tvTitle = null;
    target.tvSwitch = null;

    this.target = null;
  }
}
