/*
 * Butter Knife glue for LearningMineFav: the Finder resolves source to a View, and the binding
 * built from it and the target is returned as the Unbinder.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LearningMineFav_ViewBinder implements ViewBinder<LearningMineFav> {
  @Override
  public Unbinder bind(Finder finder, LearningMineFav target, Object source) {
    return new LearningMineFav_ViewBinding<>(target, finder.getView(source));
  }
}
