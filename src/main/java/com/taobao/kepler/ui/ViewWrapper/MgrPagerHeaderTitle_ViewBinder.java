/*
 * Binds a MgrPagerHeaderTitle by returning a new MgrPagerHeaderTitleUnbinder built from the
 * target, finder and source objects.
 */
package com.taobao.kepler.ui.ViewWrapper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MgrPagerHeaderTitle_ViewBinder implements ViewBinder<MgrPagerHeaderTitle> {
  @Override public Unbinder bind(final Finder finder, final MgrPagerHeaderTitle target, Object source) {
    return new MgrPagerHeaderTitleUnbinder<>(target, finder, source);
  }
}
