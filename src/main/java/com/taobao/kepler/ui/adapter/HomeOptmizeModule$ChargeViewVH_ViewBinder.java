/*
 * Butter Knife view binder for the ChargeViewVH holder of HomeOptmizeModule: bind passes the
 * target, the finder and the source unchanged to a ChargeViewVHBinder and returns it as the
 * Unbinder.
 */
package com.taobao.kepler.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class HomeOptmizeModule$ChargeViewVH_ViewBinder implements ViewBinder<HomeOptmizeModule.ChargeViewVH> {
  @Override
  public Unbinder bind(Finder finder, HomeOptmizeModule.ChargeViewVH target, Object source) {
    return new ChargeViewVHBinder<>(target, finder, source);
  }
}
