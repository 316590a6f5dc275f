package com.taobao.kepler.taolive;

import android.view.View;

/**
 * Forwards clicks to liveView.onFavClick, keeping liveView referenced while the listener is
 * attached.
 */
final class FirstLiveViewClickListener implements View.OnClickListener{
  private final KTaobaoLiveView liveView;

  private FirstLiveViewClickListener(KTaobaoLiveView liveView) {this.liveView = liveView;}

  public static View.OnClickListener create(KTaobaoLiveView liveView) {
    return new FirstLiveViewClickListener(liveView);
  }

  @Override
  public void onClick(View v) {
    liveView.onFavClick(v);
  }
}
