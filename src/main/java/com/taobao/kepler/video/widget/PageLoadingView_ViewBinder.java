/*
 * Binds a PageLoadingView by handing all the work to PageLoadingViewUnbinder, whose constructor
 * does the lookups; the returned instance is kept for unbinding.
 */
package com.taobao.kepler.video.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pnf.this_.object.does.not.Exist;

public final class PageLoadingView_ViewBinder implements ViewBinder<PageLoadingView> {
  @Override public Unbinder bind(Finder finder, PageLoadingView target, Object source) {
    Exist.b(Exist.a() ? 1 : 0);
    return new PageLoadingViewUnbinder<>(target, finder, source);
  }
}
