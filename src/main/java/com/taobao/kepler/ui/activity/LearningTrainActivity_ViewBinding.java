/*
 * ButterKnife binding for LearningTrainActivity that looks up its toolbar, tab layout and view
 * pager by id, stores them in the activity's fields, and clears them again on unbind.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;

public class LearningTrainActivity_ViewBinding<T extends LearningTrainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LearningTrainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has the wrong type; the
    // quoted field name goes into that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NavigationToolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.learning_train_tab, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.learning_train_pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding is allowed only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tabs = null;
    target.pager = null;

    this.target = null;
  }
}
