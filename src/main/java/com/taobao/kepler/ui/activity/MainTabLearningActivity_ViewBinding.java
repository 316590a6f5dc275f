/*
 * Fills the learning activity's annotated view fields from its layout and clears them on unbind.
 * With only the activity given, lookups go through the window's decor view. Every lookup is
 * required and class-checked. unbind() throws on a second call because it drops the target before
 * clearing.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.FixHeaderScrollView;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.ui.view.LockableViewPager;
import com.taobao.kepler.ui.view.learning.HotSection;
import com.taobao.kepler.ui.view.toolbar.LearningFragmentToolbar;

public class MainTabLearningActivity_ViewBinding implements Unbinder {
  private MainTabLearningActivity target;

  @UiThread
  public MainTabLearningActivity_ViewBinding(MainTabLearningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainTabLearningActivity_ViewBinding(MainTabLearningActivity target, View source) {
    this.target = target;

    // Each lookup reads independently from the same source view, so their order carries no
    // meaning. The activity's init() runs only after all of them, because it is called after
    // ButterKnife.bind.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LearningFragmentToolbar.class);
    target.headerTab = Utils.findRequiredViewAsType(source, R.id.learning_header_tab, "field 'headerTab'", TabLayout.class);
    target.learningViewPager = Utils.findRequiredViewAsType(source, R.id.learning_vp, "field 'learningViewPager'", LockableViewPager.class);
    target.headerTabFrame = Utils.findRequiredViewAsType(source, R.id.learning_header_tab_frame, "field 'headerTabFrame'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", KPContentContainer.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", FixHeaderScrollView.class);
    target.mHotSection = Utils.findRequiredViewAsType(source, R.id.hot_section, "field 'mHotSection'", HotSection.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabLearningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing mirrors the constructor field for field, so a field bound there must also be nulled
    // here.
    target.toolbar = null;
    target.headerTab = null;
    target.learningViewPager = null;
    target.headerTabFrame = null;
    target.container = null;
    target.scrollView = null;
    target.mHotSection = null;
  }
}
