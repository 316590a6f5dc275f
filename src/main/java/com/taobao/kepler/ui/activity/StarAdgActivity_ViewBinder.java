/*
 * Binds a StarAdgActivity by passing the target, finder and source object to a new
 * StarAdgActivityBinder.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ConstantConditions")
public final class StarAdgActivity_ViewBinder implements ViewBinder<StarAdgActivity> {
  @Override public Unbinder bind(Finder finder, StarAdgActivity target, Object source) {
    return new StarAdgActivityBinder<>(target, finder, source);
  }
}
