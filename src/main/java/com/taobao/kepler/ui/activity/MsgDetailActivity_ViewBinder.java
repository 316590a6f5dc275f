/*
 * Implements ButterKnife's ViewBinder for MsgDetailActivity; bind returns a new
 * MsgDetailActivityUnbinder built from the target activity, finder and source.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MsgDetailActivity_ViewBinder implements ViewBinder<MsgDetailActivity> {
  @Override
  public Unbinder bind(final Finder finder, final MsgDetailActivity target, Object source) {
    // The caller keeps the returned Unbinder to release the bindings later.
    return new MsgDetailActivityUnbinder<>(target, finder, source);
  }
}
