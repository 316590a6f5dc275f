/*
 * ButterKnife binding for a TrainPageWrapper that looks up its suggestion and category
 * LinearLayouts by id in a view tree, stores them in the wrapper's fields, and clears them again
 * on unbind.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class LearningTrainActivity$TrainPageWrapper_ViewBinding<T extends LearningTrainActivity.TrainPageWrapper> implements Unbinder {
  protected T target;

  @UiThread
  public LearningTrainActivity$TrainPageWrapper_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not a
    // LinearLayout; the quoted field name goes into that error.
    target.sugContainer = Utils.findRequiredViewAsType(source, R.id.learn_train_suggest_container, "field 'sugContainer'", LinearLayout.class);
    target.categoryContainer = Utils.findRequiredViewAsType(source, R.id.learn_train_category_container, "field 'categoryContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding is allowed only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sugContainer = null;
    target.categoryContainer = null;

    this.target = null;
  }
}
