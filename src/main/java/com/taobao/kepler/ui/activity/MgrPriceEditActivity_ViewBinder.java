/*
 * Butter Knife binder for MgrPriceEditActivity: bind returns a MgrPriceEditActivityUnbinder built
 * from the target activity, the Finder and the source object.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pnf.this_.object.does.not.Exist;

public final class MgrPriceEditActivity_ViewBinder implements ViewBinder<MgrPriceEditActivity> {
  @Override
  public Unbinder bind(Finder finder, MgrPriceEditActivity target, Object source) {
Exist.b(Exist.a()?1:0);
    return new MgrPriceEditActivityUnbinder<>(target, finder, source);
  }
}
