/*
 * Click handler for the cancel button of the mobile-network prompt. It closes the dialog through
 * the receiver that created it and does not restart the player that the receiver paused.
 */
package com.taobao.kepler.receiver;

import android.view.View;

final class CancelPlaybackListener implements View.OnClickListener {

  private final NetworkChangeReceiver  receiver;

  private CancelPlaybackListener(NetworkChangeReceiver receiver) {
    this.receiver = receiver;
  }

  /**
   * Each call returns a new listener bound to the given receiver. A null receiver only fails
   * later, when onClick runs.
   */
  public static View.OnClickListener create( NetworkChangeReceiver  receiver) {
    return new CancelPlaybackListener(receiver);
  }

  @Override
  public void onClick(View v) {
    receiver.dismissDialog();
  }
}
