/*
 * Butter Knife view binder for MsgSettingActivity that passes target, finder and source to a new
 * unbinder and returns it.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MsgSettingActivity_ViewBinder implements ViewBinder<MsgSettingActivity> {
  @Override public Unbinder bind(Finder finder, MsgSettingActivity target, Object source) {
    // Each call builds a new unbinder, since this class keeps no state.
    return new MsgSettingActivityUnbinder<>(target, finder, source);
  }
}
