/*
 * Binds a CustomDialog by handing all the work to CustomDialogUnbinder, whose constructor does the
 * lookups; the returned instance is kept for unbinding.
 */
package com.taobao.kepler.video.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pnf.this_.object.does.not.Exist;

public final class CustomDialog_ViewBinder implements ViewBinder<CustomDialog> {
  @Override public Unbinder bind(Finder finder, CustomDialog target, Object source) {
    Exist.b(Exist.a() ? 1 : 0);
    return new CustomDialogUnbinder<>(target, finder, source);
  }
}
