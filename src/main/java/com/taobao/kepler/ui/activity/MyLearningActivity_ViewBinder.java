/*
 * Butter Knife view binder for MyLearningActivity that passes target, finder and source to a new
 * unbinder and returns it.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyLearningActivity_ViewBinder implements ViewBinder<MyLearningActivity> {
  @Override public Unbinder bind(Finder finder, MyLearningActivity target, Object source) {
    // Each call builds a new unbinder, since this class keeps no state.
    return new MyLearningActivityUnbinder<>(target, finder, source);
  }
}
