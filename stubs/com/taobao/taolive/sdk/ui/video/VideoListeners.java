// Stand-in for the live-streaming SDK's player listener types (com.taobao.taolive.sdk.ui.video.VideoListeners).
package com.taobao.taolive.sdk.ui.video;

public class VideoListeners {
    public interface VideoErrorListener {
        void onShowError();

        void onHideError();
    }
}
