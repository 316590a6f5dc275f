// Stand-in for the live-streaming SDK's player manager (com.taobao.taolive.sdk.ui.view.LiveViewManager).
package com.taobao.taolive.sdk.ui.view;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class LiveViewManager {
    private static LiveViewManager sInstance;

    public static synchronized LiveViewManager getInstance() {
        if (sInstance == null) {
            sInstance = new LiveViewManager();
        }
        return sInstance;
    }

    public void destroy() {
        synchronized (LiveViewManager.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    public interface VideoStatusListener {
        void onSurfaceCreated();

        void onPrepared();

        boolean onError(IMediaPlayer mediaPlayer, int what, int extra);

        boolean onInfo(IMediaPlayer mediaPlayer, int what, int extra, Object obj);

        void onCompletion(IMediaPlayer mediaPlayer);

        void onEnd();

        void onAnchorLeave();

        void onAnchorBack();

        void onNetworkChange(boolean available, boolean changedTo);
    }
}
