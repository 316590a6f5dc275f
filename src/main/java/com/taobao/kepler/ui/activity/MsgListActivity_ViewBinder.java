/*
 * Implements Butterknife's ViewBinder for MsgListActivity by handing the target, finder and source
 * to a MsgListActivityUnbinder.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MsgListActivity_ViewBinder implements ViewBinder<MsgListActivity> {
  @Override
  public Unbinder bind(Finder finder, MsgListActivity target, Object source) {
    // The caller keeps the returned Unbinder to release these bindings later.
    return new MsgListActivityUnbinder<>(target, finder, source);
  }
}
