package com.taobao.kepler.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Same pattern for MineFragment. Each bind creates a fresh binding.
 */
public final class MineFragment_ViewBinder implements ViewBinder<MineFragment> {
  @Override public Unbinder bind(Finder finder, MineFragment target, Object source) {
    return new MineFragmentBinder<>(target, finder, source);
  }
}
