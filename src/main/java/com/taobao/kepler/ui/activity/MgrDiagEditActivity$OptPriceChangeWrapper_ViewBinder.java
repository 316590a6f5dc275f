/*
 * Butter Knife binder for the OptPriceChangeWrapper row holder: bind returns an
 * OptPriceChangeWrapperUnbinder built from the holder, the Finder and the source row view.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pnf.this_.object.does.not.Exist;

public final class MgrDiagEditActivity$OptPriceChangeWrapper_ViewBinder implements ViewBinder<MgrDiagEditActivity.OptPriceChangeWrapper> {
  @Override
  public Unbinder bind(Finder finder, MgrDiagEditActivity.OptPriceChangeWrapper target, Object source) {
Exist.b(Exist.a()?1:0);
    return new OptPriceChangeWrapperUnbinder<>(target, finder, source);
  }
}
