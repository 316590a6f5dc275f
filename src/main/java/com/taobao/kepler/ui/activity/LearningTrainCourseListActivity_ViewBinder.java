/*
 * Plugs this activity into Butterknife: bind asks the finder for the source's view and builds the
 * activity's view binding from it.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LearningTrainCourseListActivity_ViewBinder implements ViewBinder<LearningTrainCourseListActivity> {
  @Override
  public Unbinder bind(Finder finder, LearningTrainCourseListActivity target, Object source) {
    return new LearningTrainCourseListActivity_ViewBinding<>(target, finder.getView(source));
  }
}
