/*
 * Butter Knife binder for MgrDiagActivity: bind returns a MgrDiagActivityUnbinder built from the
 * target activity, the Finder and the source object.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pnf.this_.object.does.not.Exist;

public final class MgrDiagActivity_ViewBinder implements ViewBinder<MgrDiagActivity> {
  @Override
  public Unbinder bind(Finder finder, MgrDiagActivity target, Object source) {
Exist.b(Exist.a()?1:0);
    return new MgrDiagActivityUnbinder<>(target, finder, source);
  }
}
