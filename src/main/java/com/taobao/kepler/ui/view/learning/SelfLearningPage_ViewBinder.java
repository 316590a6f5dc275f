/*
 * Returns a SelfLearningPageUnbinder whose constructor already binds the page's container view;
 * keep it to clear that binding later.
 */
package com.taobao.kepler.ui.view.learning;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelfLearningPage_ViewBinder implements ViewBinder<SelfLearningPage> {
  @Override
  public Unbinder bind(Finder finder, SelfLearningPage target, Object source) {
    return new SelfLearningPageUnbinder<>(target, finder, source);
  }
}
