package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

/**
 * Fills the view fields of MsgCenterActivity through the finder of the ViewBinder API; the ids must be in the bound view.
 */
public class MsgCenterActivityUnbinder<T extends MsgCenterActivity> implements Unbinder {
  protected T target;

  public MsgCenterActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
  }
}
