/*
 * Binds views for MsgListAdapter.MsgItemVH by handing the holder to its ViewBinding class.
 */
package com.taobao.kepler.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MsgListAdapter$MsgItemVH_ViewBinder implements ViewBinder<MsgListAdapter.MsgItemVH> {
  @Override
  public Unbinder bind(final Finder finder, final MsgListAdapter.MsgItemVH target, Object source) {
    // Finder resolves source to the root view first, and callers must keep the returned Unbinder
    // to clear references afterwards.
    return new MsgListAdapter$MsgItemVH_ViewBinding<>(target, finder.getView(source));
  }
}
