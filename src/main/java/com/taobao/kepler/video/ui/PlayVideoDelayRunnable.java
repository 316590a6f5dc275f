/*
 * Runnable that calls playVideoWrap on the VideoDetailContent with the URL given to create every
 * time it runs, so that call can be passed wherever a Runnable is accepted.
 */
package com.taobao.kepler.video.ui;

final class PlayVideoDelayRunnable implements Runnable {
  private final VideoDetailContent content;
  private final String videoUrl;

  private PlayVideoDelayRunnable(VideoDetailContent content, String videoUrl) {
    this.content = content;
    this.videoUrl = videoUrl;
  }

  public static Runnable create(VideoDetailContent content, String videoUrl) {
    return new PlayVideoDelayRunnable(content, videoUrl);
  }

  @Override public void run() {
    content.playVideoWrap(videoUrl);
  }
}
