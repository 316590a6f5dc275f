/*
 * Butter Knife binder for the article content holder: it passes target, finder and source to
 * LearningArticleContentBinding and returns that as the Unbinder.
 */
package com.taobao.kepler.ui.ViewWrapper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LearningArticleDetailWrapper$ContentWrapper_ViewBinder implements ViewBinder<LearningArticleDetailWrapper.ContentWrapper> {
  @Override
  public Unbinder bind(Finder finder, LearningArticleDetailWrapper.ContentWrapper target, Object source) {
    return new LearningArticleContentBinding<>(target, finder, source);
  }
}
