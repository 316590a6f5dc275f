/*
 * Fills a category cell's logo, background, new-flag image and new-description text fields from
 * views in the source, and nulls those four fields on unbind.
 */
package com.taobao.kepler.ui.view.learning;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class TrainCategoryCellUnbinder<T extends SelfLearningPage.TrainCategoryCell> implements Unbinder {
  protected T target;

  public TrainCategoryCellUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is absent or of another type; the quoted text names the field in
    // that error.
    target.logo = finder.findRequiredViewAsType(source, R.id.learning_train_logo, "field 'logo'", ImageView.class);
    target.bg = finder.findRequiredViewAsType(source, R.id.learning_train_bg, "field 'bg'", ImageView.class);
    target.newFlag = finder.findRequiredViewAsType(source, R.id.learning_train_new, "field 'newFlag'", ImageView.class);
    target.newDesc = finder.findRequiredViewAsType(source, R.id.learning_train_new_desc, "field 'newDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logo = null;
    target.bg = null;
    target.newFlag = null;
    target.newDesc = null;

    // Clearing target last makes a repeat unbind throw at the null check above.
    this.target = null;
  }
}
