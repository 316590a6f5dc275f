/*
 * Butter Knife binder for MgrDiagEditActivity: bind returns a MgrDiagEditActivityUnbinder built
 * from the target activity, the Finder and the source object.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pnf.this_.object.does.not.Exist;

public final class MgrDiagEditActivity_ViewBinder implements ViewBinder<MgrDiagEditActivity> {
  @Override
  public Unbinder bind(Finder finder, MgrDiagEditActivity target, Object source) {
Exist.b(Exist.a()?1:0);
    return new MgrDiagEditActivityUnbinder<>(target, finder, source);
  }
}
