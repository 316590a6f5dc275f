/*
 * Gives Butter Knife the binder for the nested BatchDelFooter of MgrAdgActivity, where bind passes
 * the target, finder and source to a new MgrAdgBatchDelFooterBinding.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pnf.this_.object.does.not.Exist;

public final class MgrAdgActivity$BatchDelFooter_ViewBinder implements ViewBinder<MgrAdgActivity.BatchDelFooter> {
  @Override
  public Unbinder bind(Finder finder, MgrAdgActivity.BatchDelFooter target, Object source) {
    Exist.b(Exist.a() ? 1 : 0);
    // The caller keeps the returned Unbinder to undo the binding.
    return new MgrAdgBatchDelFooterBinding<>(target, finder, source);
  }
}
