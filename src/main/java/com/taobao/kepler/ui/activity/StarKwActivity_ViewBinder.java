/*
 * Binds a StarKwActivity by passing the target, finder and source object to a new
 * StarKwActivityBinder.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ConstantConditions")
public final class StarKwActivity_ViewBinder implements ViewBinder<StarKwActivity> {
  @Override public Unbinder bind(Finder finder, StarKwActivity target, Object source) {
    return new StarKwActivityBinder<>(target, finder, source);
  }
}
