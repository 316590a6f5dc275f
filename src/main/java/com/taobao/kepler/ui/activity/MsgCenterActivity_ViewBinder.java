/*
 * Butter Knife binder for the message center activity: bind builds a MsgCenterActivityUnbinder
 * from the target, finder and source and returns it.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MsgCenterActivity_ViewBinder implements ViewBinder<MsgCenterActivity> {
  @Override
  public Unbinder bind(Finder finder, MsgCenterActivity target, Object source) {
    return new MsgCenterActivityUnbinder<>(target, finder, source);
  }
}
