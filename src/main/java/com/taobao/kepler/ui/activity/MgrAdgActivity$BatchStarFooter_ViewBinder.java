/*
 * Gives Butter Knife the binder for the nested BatchStarFooter of MgrAdgActivity, where bind
 * passes the target, finder and source to a new MgrAdgBatchStarFooterBinding.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pnf.this_.object.does.not.Exist;

public final class MgrAdgActivity$BatchStarFooter_ViewBinder implements ViewBinder<MgrAdgActivity.BatchStarFooter> {
  @Override
  public Unbinder bind(Finder finder, MgrAdgActivity.BatchStarFooter target, Object source) {
    Exist.b(Exist.a() ? 1 : 0);
    // The caller keeps the returned Unbinder to undo the binding.
    return new MgrAdgBatchStarFooterBinding<>(target, finder, source);
  }
}
