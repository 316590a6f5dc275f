// Stand-in for the video player SDK's lifecycle listener (com.taobao.avplayer, maker's SDK).
package com.taobao.avplayer;

public interface IDWVideoLifecycleListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoEnd();

    void onVideoLoading();

    void onVideoError();

    void onVideoPositionChanged(int position, int duration);

    void onVideoSizeChanged(int width, int height);
}
