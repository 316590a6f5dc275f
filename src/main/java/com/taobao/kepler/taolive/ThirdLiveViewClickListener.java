package com.taobao.kepler.taolive;

import android.view.View;

/**
 * Forwards clicks to liveView.onSendMsgClick, keeping liveView referenced while the listener is
 * attached.
 */
final class ThirdLiveViewClickListener implements View.OnClickListener{
  private final KTaobaoLiveView liveView;

  private ThirdLiveViewClickListener(KTaobaoLiveView liveView) {this.liveView = liveView;}

  public static View.OnClickListener create(KTaobaoLiveView liveView) {
    return new ThirdLiveViewClickListener(liveView);
  }

  @Override
  public void onClick(View v) {
    liveView.onSendMsgClick(v);
  }
}
