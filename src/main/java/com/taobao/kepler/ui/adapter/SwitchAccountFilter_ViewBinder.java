/*
 * Binds a SwitchAccountFilter by returning a new unbinder that performs the lookups immediately
 * and later releases them.
 */
package com.taobao.kepler.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SwitchAccountFilter_ViewBinder implements ViewBinder<SwitchAccountFilter> {
  @Override
  public Unbinder bind(Finder finder, SwitchAccountFilter target, Object source) {
    return new SwitchAccountFilter_Unbinder<>(target, finder, source);
  }
}
