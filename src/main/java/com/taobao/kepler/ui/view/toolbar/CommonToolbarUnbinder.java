/*
 * Binds the title TextView of a CommonToolbar at construction and nulls it in unbind; each
 * instance can be unbound only once.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class CommonToolbarUnbinder<T extends CommonToolbar>
    implements Unbinder {
  protected T target;

  public CommonToolbarUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup throws if source lacks R.id.toolbar_title or that view is not a TextView, leaving
    // tvTitle unset.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title,
            "field 'tvTitle'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;

    this.target = null;
  }
}
