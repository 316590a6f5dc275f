package com.taobao.kepler.ui.ViewWrapper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RptViewWrapper_ViewBinder implements ViewBinder<RptViewWrapper> {
  @Override public Unbinder bind(final Finder finder, final RptViewWrapper target, Object source) {
    // Each bind returns a new RptViewWrapper_ViewBinding for the target as its Unbinder.
    return new RptViewWrapper_ViewBinding<>(target, finder.getView(source));
  }
}
