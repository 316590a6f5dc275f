/*
 * Sets the page's container field to the category LinearLayout found under the source view, and
 * unbind nulls it again. The page's ButterKnife.bind call in initView uses this class. Unbinding
 * twice throws IllegalStateException because the first call clears the target.
 */
package com.taobao.kepler.ui.view.learning;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class SelfLearningPage_ViewBinding<T extends SelfLearningPage> implements Unbinder {
  protected T target;

  @UiThread
  public SelfLearningPage_ViewBinding(T target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.learning_train_category_container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;

    this.target = null;
  }
}
