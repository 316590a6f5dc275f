package com.taobao.kepler.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KwFilterModule_ViewBinder implements ViewBinder<KwFilterModule> {
  @Override
  public Unbinder bind(Finder finder, KwFilterModule target, Object source) {
    // Delegates binding of the target's annotated views to KwFilterModule_ViewBinding.
    return new KwFilterModule_ViewBinding(target, finder.getView(source));
  }
}
