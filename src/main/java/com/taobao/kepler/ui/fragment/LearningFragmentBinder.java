/*
 * Binds the learning fragment's toolbar, tab header and lockable view pager from the source object
 * and later releases them. The binder holds its target only between construction and unbind(). A
 * second unbind() throws IllegalStateException because the target is already null.
 */
package com.taobao.kepler.ui.fragment;

import com.google.android.material.tabs.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.LockableViewPager;
import com.taobao.kepler.ui.view.toolbar.LearningFragmentToolbar;

import pnf.this_.object.does.not.Exist;

public class LearningFragmentBinder<T extends LearningFragment> implements Unbinder {
  protected T target;

  public LearningFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks one of these ids fails during construction
    // instead of leaving a null field in the fragment.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LearningFragmentToolbar.class);
    target.headerTab = finder.findRequiredViewAsType(source, R.id.learning_header_tab, "field 'headerTab'", TabLayout.class);
    target.learningViewPager = finder.findRequiredViewAsType(source, R.id.learning_vp, "field 'learningViewPager'", LockableViewPager.class);
  }

  @Override public void unbind() {
    Exist.b(Exist.a() ? 1 : 0);
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.headerTab = null;
    target.learningViewPager = null;

    this.target = null;
  }
}
