/*
 * Gives Butter Knife the binder for MgrAdgActivity, where bind passes the target, finder and
 * source to a new MgrAdgActivityBinding.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pnf.this_.object.does.not.Exist;

public final class MgrAdgActivity_ViewBinder implements ViewBinder<MgrAdgActivity> {
  @Override
  public Unbinder bind(Finder finder, MgrAdgActivity target, Object source) {
    Exist.b(Exist.a() ? 1 : 0);
    // The caller keeps the returned Unbinder to undo the binding.
    return new MgrAdgActivityBinding<>(target, finder, source);
  }
}
