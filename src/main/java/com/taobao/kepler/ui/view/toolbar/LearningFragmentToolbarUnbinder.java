/*
 * Binds two untyped View fields of a LearningFragmentToolbar from source and nulls them on unbind,
 * which may run once.
 */
package com.taobao.kepler.ui.view.toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class LearningFragmentToolbarUnbinder<T extends LearningFragmentToolbar>
    implements Unbinder {
  protected T target;

  public LearningFragmentToolbarUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView does no cast, so these ids may name any View subtype; it still throws if
    // the id is absent from source.
    target.myLearning = finder.findRequiredView(source, R.id.learning_toolbar_mylearning,
            "field 'myLearning'");
    target.search = finder.findRequiredView(source, R.id.learning_toolbar_search,
            "field 'search'");
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myLearning = null;
    target.search = null;

    this.target = null;
  }
}
