/*
 * Gives Butter Knife the binder for LocusSettingActivity, where bind passes the target, finder and
 * source to a new LocusSettingActivityBinding.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pnf.this_.object.does.not.Exist;

public final class LocusSettingActivity_ViewBinder implements ViewBinder<LocusSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, LocusSettingActivity target, Object source) {
    Exist.b(Exist.a() ? 1 : 0);
    // The caller keeps the new binding, typed as Unbinder, to undo it later.
    return new LocusSettingActivityBinding<>(target, finder, source);
  }
}
