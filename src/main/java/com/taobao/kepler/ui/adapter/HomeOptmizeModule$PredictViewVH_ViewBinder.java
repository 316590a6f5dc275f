/*
 * Butter Knife view binder for the PredictViewVH holder of HomeOptmizeModule: bind passes the
 * target, the finder and the source unchanged to a PredictViewVHBinder and returns it as the
 * Unbinder.
 */
package com.taobao.kepler.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class HomeOptmizeModule$PredictViewVH_ViewBinder implements ViewBinder<HomeOptmizeModule.PredictViewVH> {
  @Override
  public Unbinder bind(Finder finder, HomeOptmizeModule.PredictViewVH target, Object source) {
    return new PredictViewVHBinder<>(target, finder, source);
  }
}
