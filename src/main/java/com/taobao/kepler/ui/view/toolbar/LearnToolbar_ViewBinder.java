/*
 * Butter Knife ViewBinder for LearnToolbar, which keeps no state and delegates binding to an
 * unbinder object.
 */
package com.taobao.kepler.ui.view.toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LearnToolbar_ViewBinder implements ViewBinder<LearnToolbar> {
  @Override
  public Unbinder bind(Finder finder, LearnToolbar target, Object source) {
    // The returned object is what callers later use to release this binding, so each bind gets its
    // own.
    return new LearnToolbarUnbinder<>(target, finder, source);
  }
}
