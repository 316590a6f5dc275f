/*
 * Binds LearningLivePage's tab container and locked pager by id, following the standard
 * ButterKnife pattern, and nulls them again on unbind. The radio group is not bound here;
 * initViews creates it. findRequiredViewAsType throws if either id is missing or has the wrong
 * view type.
 */
package com.taobao.kepler.ui.view.learning;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.LockableViewPager;

public class LearningLivePage_ViewBinding implements Unbinder {
  private LearningLivePage target;

  @UiThread
  public LearningLivePage_ViewBinding(LearningLivePage target) {
    // Passes the page itself as the source, because initViews inflates learn_live_page into it.
    this(target, target);
  }

  @UiThread
  public LearningLivePage_ViewBinding(LearningLivePage target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.learning_live_tab_btns, "field 'tabs'", FrameLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.learn_live_pager, "field 'pager'", LockableViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningLivePage target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;
  }
}
