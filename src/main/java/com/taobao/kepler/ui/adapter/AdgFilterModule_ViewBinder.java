/*
 * Binds an AdgFilterModule by resolving the source to a View through the finder and handing that
 * View to AdgFilterModule_ViewBinding, which is returned as the Unbinder.
 */
package com.taobao.kepler.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdgFilterModule_ViewBinder implements ViewBinder<AdgFilterModule> {
  @Override public Unbinder bind(Finder finder, AdgFilterModule target, Object source) {
    return new AdgFilterModule_ViewBinding(target, finder.getView(source));
  }
}
