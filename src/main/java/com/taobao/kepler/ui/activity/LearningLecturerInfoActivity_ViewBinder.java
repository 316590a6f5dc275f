/*
 * Connects Butter Knife to LearningLecturerInfoActivity: the Finder resolves source to a View,
 * which is passed with the target into a new binding returned as the Unbinder.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LearningLecturerInfoActivity_ViewBinder implements ViewBinder<LearningLecturerInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, LearningLecturerInfoActivity target, Object source) {
    return new LearningLecturerInfoActivity_ViewBinding<>(target, finder.getView(source));
  }
}
