/*
 * Binds the toolbar and the forgotten-password text view of a LocusAuthActivity by id from source,
 * and releases them in unbind. Both lookups throw IllegalStateException if an id is absent or the
 * view has another type.
 */
package com.taobao.kepler.ui.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.CommonToolbar;

// Generated code from Butter Knife. Do not modify!
public class LocusAuthActivityBinding<T extends LocusAuthActivity> implements Unbinder {
  protected T target;

  public LocusAuthActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonToolbar.class);
    target.tvForget = finder.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForget'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once, since it nulls target at the end and checks it on entry.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvForget = null;

    this.target = null;
  }
}
