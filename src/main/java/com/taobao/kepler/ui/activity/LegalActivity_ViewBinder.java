/*
 * Connects LegalActivity to Butterknife's ViewBinder interface, with bind doing nothing but hand
 * off to the view binding.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LegalActivity_ViewBinder implements ViewBinder<LegalActivity> {
  @Override
  public Unbinder bind(Finder finder, LegalActivity target, Object source) {
    // The new binding is returned as the Unbinder the caller keeps.
    return new LegalActivity_ViewBinding<>(target, finder.getView(source));
  }
}
