/*
 * Builds the view binding for a LearningSearchActivity from the view that the finder obtains from
 * source.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LearningSearchActivity_ViewBinder implements ViewBinder<LearningSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, LearningSearchActivity target, Object source) {
    // The new binding is returned as the Unbinder, so callers release the activity's views through
    // this same object.
    return new LearningSearchActivity_ViewBinding<>(target, finder.getView(source));
  }
}
