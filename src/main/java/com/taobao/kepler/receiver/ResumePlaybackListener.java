/*
 * Click handler for the continue button of the mobile-network prompt. It hands control back to the
 * receiver, which restarts playback and closes the dialog.
 */
package com.taobao.kepler.receiver;

import android.view.View;

final class ResumePlaybackListener implements View.OnClickListener {

  private final NetworkChangeReceiver receiver;

  private ResumePlaybackListener(NetworkChangeReceiver receiver) {
    this.receiver = receiver;
  }

  public static View.OnClickListener create(NetworkChangeReceiver receiver) {
    return new ResumePlaybackListener(receiver);
  }

  @Override
  public void onClick(View v) {
    receiver.resumePlayback();
  }
}
