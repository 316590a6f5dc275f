package com.taobao.kepler.taolive;

import com.taobao.taolive.sdk.ui.video.LiveVideoContainer;

/**
 * One shared instance. Error clicks call the static KTaobaoLiveView.onVideoErrorClick, so no
 * view instance is held.
 */
final class LiveCallbackHolder implements LiveVideoContainer.ErrorClickListener{
  private static final LiveCallbackHolder INSTANCE = new LiveCallbackHolder();
  private LiveCallbackHolder() {}

  public static LiveVideoContainer.ErrorClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick() {
    KTaobaoLiveView.onVideoErrorClick();
  }
}
