package com.taobao.kepler.taolive;

import android.view.View;

/**
 * Forwards clicks to liveView.onInputClick, keeping liveView referenced while the listener is
 * attached.
 */
final class SecondLiveViewClickListener implements View.OnClickListener{
  private final KTaobaoLiveView liveView;

  private SecondLiveViewClickListener(KTaobaoLiveView liveView) {this.liveView = liveView;}

  public static View.OnClickListener create(KTaobaoLiveView liveView) {
    return new SecondLiveViewClickListener(liveView);
  }

  @Override
  public void onClick(View v) {
    liveView.onInputClick(v);
  }
}
