/*
 * Stateless Butter Knife ViewBinder for LearningFragmentToolbar; the work of binding happens in
 * the unbinder it creates.
 */
package com.taobao.kepler.ui.view.toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LearningFragmentToolbar_ViewBinder implements ViewBinder<LearningFragmentToolbar> {
  @Override
  public Unbinder bind(Finder finder, LearningFragmentToolbar target, Object source) {
    // Argument order differs from the method signature: target comes before finder and source
    // here.
    return new LearningFragmentToolbarUnbinder<>(target, finder, source);
  }
}
