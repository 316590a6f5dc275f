/*
 * ButterKnife entry point for VideoDetailFooterHolder: bind resolves the root view from source
 * through the finder and hands it, with the holder, to the matching _ViewBinding.
 */
package com.taobao.kepler.video;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HolderSets$VideoDetailFooterHolder_ViewBinder implements ViewBinder<HolderSets.VideoDetailFooterHolder> {
  @Override
  public Unbinder bind(Finder finder, HolderSets.VideoDetailFooterHolder target, Object source) {
    return new HolderSets$VideoDetailFooterHolder_ViewBinding<>(target, finder.getView(source));
  }
}
