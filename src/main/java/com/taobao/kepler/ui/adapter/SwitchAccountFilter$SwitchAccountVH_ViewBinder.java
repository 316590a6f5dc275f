/*
 * Binds a switch-account row holder by building its unbinder, which finds the title and selection
 * views; keep the result for unbinding.
 */
package com.taobao.kepler.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SwitchAccountFilter$SwitchAccountVH_ViewBinder implements ViewBinder<SwitchAccountFilter.SwitchAccountVH> {
  @Override
  public Unbinder bind(Finder finder, SwitchAccountFilter.SwitchAccountVH target, Object source) {
    return new SwitchAccountVH_Unbinder<>(target, finder, source);
  }
}
