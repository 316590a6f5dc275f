/*
 * Butter Knife binder for the LearningStaredLecturer screen: it asks the finder for the source's
 * view and wraps that view and the target in a binding.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LearningStaredLecturer_ViewBinder implements ViewBinder<LearningStaredLecturer> {
  @Override
  public Unbinder bind(Finder finder, LearningStaredLecturer target, Object source) {
    // A new binding is built on each call, so each bind returns its own Unbinder.
    return new LearningStaredLecturer_ViewBinding<>(target, finder.getView(source));
  }
}
