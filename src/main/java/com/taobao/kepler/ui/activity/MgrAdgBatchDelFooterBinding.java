/*
 * Binds the batch-delete footer nested in MgrAdgActivity: a select-all CheckBox and a confirm
 * view, both looked up by id in source. unbind nulls both fields and the target, and throws if it
 * is called again.
 */
package com.taobao.kepler.ui.activity;

import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

// Generated code from Butter Knife. Do not modify!
public class MgrAdgBatchDelFooterBinding<T extends MgrAdgActivity.BatchDelFooter> implements Unbinder {
  protected T target;

  public MgrAdgBatchDelFooterBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.descAndSelectAll = finder.findRequiredViewAsType(source, R.id.desc_and_select_all, "field 'descAndSelectAll'", CheckBox.class);
    // confirm is fetched as a plain View, so only its presence is checked, not its class.
    target.confirm = finder.findRequiredView(source, R.id.confirm, "field 'confirm'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.descAndSelectAll = null;
    target.confirm = null;

    this.target = null;
  }
}
