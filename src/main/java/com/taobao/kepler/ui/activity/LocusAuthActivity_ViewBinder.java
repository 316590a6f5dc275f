/*
 * Gives Butter Knife the binder for LocusAuthActivity, where bind passes the target, finder and
 * source to a new LocusAuthActivityBinding.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pnf.this_.object.does.not.Exist;

public final class LocusAuthActivity_ViewBinder implements ViewBinder<LocusAuthActivity> {
  @Override
  public Unbinder bind(Finder finder, LocusAuthActivity target, Object source) {
    Exist.b(Exist.a() ? 1 : 0);
    // The caller keeps the returned Unbinder to undo the binding.
    return new LocusAuthActivityBinding<>(target, finder, source);
  }
}
