/*
 * Butter Knife view binder for DragAndRefresh: it resolves the source object to a view through the
 * finder and returns a new binding, which acts as the Unbinder.
 */
package com.taobao.kepler.ui.ViewWrapper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taobao.kepler.ui.viewwrapper.DragAndRefresh;
import com.taobao.kepler.ui.viewwrapper.DragAndRefresh_ViewBinding;

/**
 * Hands binding of contentContainer and ptr to DragAndRefresh_ViewBinding.
 */
public final class DragAndRefresh_ViewBinder implements ViewBinder<DragAndRefresh> {
  @Override
  public Unbinder bind(Finder finder, DragAndRefresh target, Object source) {
    return new DragAndRefresh_ViewBinding(target, finder.getView(source));
  }
}
