package com.taobao.kepler.video;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry for VideoLiveListItemHolder. Binding work is delegated to
 * its _ViewBinding.
 */
public final class HolderSets$VideoLiveListItemHolder_ViewBinder implements ViewBinder<HolderSets.VideoLiveListItemHolder> {
  @Override
  public Unbinder bind(Finder finder, HolderSets.VideoLiveListItemHolder target, Object source) {
    return new HolderSets$VideoLiveListItemHolder_ViewBinding<>(target, finder.getView(source));
  }
}
