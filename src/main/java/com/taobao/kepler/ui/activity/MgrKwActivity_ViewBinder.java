/*
 * Butter Knife binder for MgrKwActivity: bind returns a MgrKwActivityUnbinder built from the
 * target activity, the Finder and the source object.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pnf.this_.object.does.not.Exist;

public final class MgrKwActivity_ViewBinder implements ViewBinder<MgrKwActivity> {
  @Override
  public Unbinder bind(Finder finder, MgrKwActivity target, Object source) {
Exist.b(Exist.a()?1:0);
    return new MgrKwActivityUnbinder<>(target, finder, source);
  }
}
