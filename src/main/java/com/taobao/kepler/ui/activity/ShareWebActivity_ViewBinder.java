/*
 * Binds a ShareWebActivity by passing the target, the view finder and the source object to a new
 * ShareWebActivityBinder.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ConstantConditions")
public final class ShareWebActivity_ViewBinder implements ViewBinder<ShareWebActivity> {
  @Override public Unbinder bind(Finder finder, ShareWebActivity target, Object source) {
    return new ShareWebActivityBinder<>(target, finder, source);
  }
}
