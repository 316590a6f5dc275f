/*
 * Sets the four public view fields of LearningFragmentToolbar by id from a source view, and unbind
 * nulls the same four.
 */
package com.taobao.kepler.ui.view.toolbar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class LearningFragmentToolbar_ViewBinding<T extends LearningFragmentToolbar> implements Unbinder {
  protected T target;

  @UiThread
  public LearningFragmentToolbar_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView fails, naming the quoted field, when the id is absent, so the layout must
    // hold all four ids.
    target.myLearning = Utils.findRequiredView(source, R.id.learn_my_leaning, "field 'myLearning'");
    target.learnRedDot = Utils.findRequiredView(source, R.id.learn_red_dot, "field 'learnRedDot'");
    target.searchBox = Utils.findRequiredView(source, R.id.learn_search, "field 'searchBox'");
    target.searchTv = Utils.findRequiredView(source, R.id.learn_search_tv, "field 'searchTv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target field doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myLearning = null;
    target.learnRedDot = null;
    target.searchBox = null;
    target.searchTv = null;

    this.target = null;
  }
}
