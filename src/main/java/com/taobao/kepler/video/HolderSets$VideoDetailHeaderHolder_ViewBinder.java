package com.taobao.kepler.video;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry for VideoDetailHeaderHolder. Binding work is delegated to
 * its _ViewBinding.
 */
public final class HolderSets$VideoDetailHeaderHolder_ViewBinder implements ViewBinder<HolderSets.VideoDetailHeaderHolder> {
  @Override
  public Unbinder bind(Finder finder, HolderSets.VideoDetailHeaderHolder target, Object source) {
    return new HolderSets$VideoDetailHeaderHolder_ViewBinding<>(target, finder.getView(source));
  }
}
