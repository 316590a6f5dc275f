/*
 * Binds a TrainCategoryCell's views by passing target, finder and source to a
 * TrainCategoryCellUnbinder, whose constructor performs every lookup.
 */
package com.taobao.kepler.ui.view.learning;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelfLearningPage$TrainCategoryCell_ViewBinder implements ViewBinder<SelfLearningPage.TrainCategoryCell> {
  @Override
  public Unbinder bind(Finder finder, SelfLearningPage.TrainCategoryCell target, Object source) {
    return new TrainCategoryCellUnbinder<>(target, finder, source);
  }
}
