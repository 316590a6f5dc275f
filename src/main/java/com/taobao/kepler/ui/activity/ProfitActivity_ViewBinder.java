/*
 * Binds ProfitActivity's views for Butterknife by returning a ProfitActivityUnbinder built from
 * the target, finder and source; that Unbinder is what later releases the bindings.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** Simple implementation of {@link ViewBinder} for {@link com.taobao.kepler.ui.activity.ProfitActivity}. */
public final class ProfitActivity_ViewBinder implements ViewBinder<com.taobao.kepler.ui.activity.ProfitActivity> {
  @Override
  public Unbinder bind(Finder finder, final com.taobao.kepler.ui.activity.ProfitActivity target, Object source) {
    return new ProfitActivityUnbinder<>(target, finder, source);
  }
}
