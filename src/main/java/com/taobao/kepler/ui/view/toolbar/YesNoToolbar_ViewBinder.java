/*
 * Butter Knife calls bind to bind a YesNoToolbar; it builds a YesNoToolbarUnbinder, which does the
 * lookups, and returns it for a later unbind.
 */
package com.taobao.kepler.ui.view.toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YesNoToolbar_ViewBinder implements ViewBinder<YesNoToolbar> {
  @Override public Unbinder bind(Finder finder, YesNoToolbar target, Object source) {
    return new YesNoToolbarUnbinder<>(target, finder, source);
  }
}
