/*
 * Gives Butter Knife the binder for MainActivity, where bind passes the target, finder and source
 * to a new MainActivityBinding.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pnf.this_.object.does.not.Exist;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override
  public Unbinder bind(Finder finder, MainActivity target, Object source) {
    Exist.b(Exist.a() ? 1 : 0);
    // The caller keeps the returned Unbinder to undo the binding.
    return new MainActivityBinding<>(target, finder, source);
  }
}
