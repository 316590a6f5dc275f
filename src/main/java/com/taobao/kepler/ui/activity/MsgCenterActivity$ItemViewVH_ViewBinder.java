/*
 * Butter Knife binder for the message center item view holder: bind passes the target, finder and
 * source to a new ItemViewVHUnbinder and returns it.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MsgCenterActivity$ItemViewVH_ViewBinder implements ViewBinder<MsgCenterActivity.ItemViewVH> {
  @Override
  public Unbinder bind(Finder finder, MsgCenterActivity.ItemViewVH target, Object source) {
    return new ItemViewVHUnbinder<>(target, finder, source);
  }
}
