package com.taobao.kepler.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginHistoryAdapter$LoginHistoryVH_ViewBinder implements ViewBinder<LoginHistoryAdapter.LoginHistoryVH> {
  @Override
  public Unbinder bind(Finder finder, LoginHistoryAdapter.LoginHistoryVH target, Object source) {
    // Each call wraps target, finder and source in a new LoginHistoryAdapter$LoginHistoryVH_ViewBinding and returns it as
    // the Unbinder.
    return new LoginHistoryAdapter$LoginHistoryVH_ViewBinding<>(target, finder.getView(source));
  }
}
