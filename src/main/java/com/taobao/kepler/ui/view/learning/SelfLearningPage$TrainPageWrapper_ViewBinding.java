/*
 * Binds three views from a layout onto a wrapper object's fields, then clears them in unbind,
 * which may run only once per binding.
 */
package com.taobao.kepler.ui.view.learning;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class SelfLearningPage$TrainPageWrapper_ViewBinding implements Unbinder {
  private SelfLearningPage.TrainPageWrapper target;

  @UiThread
  public SelfLearningPage$TrainPageWrapper_ViewBinding(SelfLearningPage.TrainPageWrapper target,
      View source) {
    this.target = target;

    // Kept as a plain View, while the two containers below are cast to LinearLayout; a missing id
    // throws, naming the field in the message.
    target.sugWrapper = Utils.findRequiredView(source, R.id.learn_train_suggest_container_wrapper, "field 'sugWrapper'");
    target.sugContainer = Utils.findRequiredViewAsType(source, R.id.learn_train_suggest_container, "field 'sugContainer'", LinearLayout.class);
    target.categoryContainer = Utils.findRequiredViewAsType(source, R.id.learn_train_category_container, "field 'categoryContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfLearningPage.TrainPageWrapper target = this.target;
    // Nulling target below makes any second unbind fail here instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sugWrapper = null;
    target.sugContainer = null;
    target.categoryContainer = null;
  }
}
