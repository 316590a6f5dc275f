/*
 * Binds the batch-star footer nested in MgrAdgActivity: a description TextView and a confirm view
 * found by id in source. unbind clears both and the target, and may be called only once.
 */
package com.taobao.kepler.ui.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

// Generated code from Butter Knife. Do not modify!
public class MgrAdgBatchStarFooterBinding<T extends MgrAdgActivity.BatchStarFooter> implements Unbinder {
  protected T target;

  public MgrAdgBatchStarFooterBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.desc = finder.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    // confirm is looked up untyped, so only its presence is enforced.
    target.confirm = finder.findRequiredView(source, R.id.confirm, "field 'confirm'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.desc = null;
    target.confirm = null;

    this.target = null;
  }
}
