package com.taobao.kepler.video;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry for VideoPlayerHolder. Binding work is delegated toits _ViewBinding.
 */
public final class HolderSets$VideoPlayerHolder_ViewBinder implements ViewBinder<HolderSets.VideoPlayerHolder> {
  @Override
  public Unbinder bind(Finder finder, HolderSets.VideoPlayerHolder target, Object source) {
    return new HolderSets$VideoPlayerHolder_ViewBinding<>(target, finder.getView(source));
  }
}
