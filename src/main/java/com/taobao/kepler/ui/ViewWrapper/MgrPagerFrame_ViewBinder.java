/*
 * Binds a MgrPagerFrame by returning a new MgrPagerFrameBinding built from the target, finder and
 * source as its Unbinder.
 */
package com.taobao.kepler.ui.ViewWrapper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MgrPagerFrame_ViewBinder implements ViewBinder<MgrPagerFrame> {
  @Override public Unbinder bind(final Finder finder, final MgrPagerFrame target, Object source) {
    return new MgrPagerFrameBinding<>(target, finder, source);
  }
}
