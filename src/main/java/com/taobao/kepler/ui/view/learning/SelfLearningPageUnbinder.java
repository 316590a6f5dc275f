/*
 * Finds the category container layout in the given source and stores it on a SelfLearningPage,
 * then clears that field on unbind; each instance unbinds once.
 */
package com.taobao.kepler.ui.view.learning;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class SelfLearningPageUnbinder<T extends SelfLearningPage> implements Unbinder {
  protected T target;

  public SelfLearningPageUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.container = finder.findRequiredViewAsType(source, R.id.learning_train_category_container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;

    this.target = null;
  }
}
