package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Unbinder of MsgCenterActivity.ItemViewVH through the finder of the ViewBinder API; the holder has no bound view.
 */
public class ItemViewVHUnbinder<T extends MsgCenterActivity.ItemViewVH> implements Unbinder {
  protected T target;

  public ItemViewVHUnbinder(T target, Finder finder, Object source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
  }
}
