/*
 * Butter Knife view binder for HomeNewVersionModule: bind looks up the root view from the source
 * through the finder and wraps target and root in a HomeNewVersionModule_ViewBinding.
 */
package com.taobao.kepler.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class HomeNewVersionModule_ViewBinder implements ViewBinder<HomeNewVersionModule> {
  @Override
  public Unbinder bind(Finder finder, HomeNewVersionModule target, Object source) {
    return new HomeNewVersionModule_ViewBinding<>(target, finder.getView(source));
  }
}
