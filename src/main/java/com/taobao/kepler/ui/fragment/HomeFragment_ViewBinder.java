/*
 * ButterKnife view binder for HomeFragment, returning a HomeFragmentBinder built from target,
 * finder and source as its Unbinder.
 */
package com.taobao.kepler.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFragment_ViewBinder implements ViewBinder<HomeFragment> {
  @Override public Unbinder bind(Finder finder, HomeFragment target, Object source) {
    return new HomeFragmentBinder<>(target, finder, source);
  }
}
