// Stand-in for the video player SDK's player instance (com.taobao.avplayer, maker's SDK). The
// player is a device: this one shows an empty view of the asked size and keeps the play state
// (0 idle, 1 playing, 2 paused) that its callers read, telling the lifecycle listener.
package com.taobao.avplayer;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Only the activity and the URL are kept from the builder; every other setting is ignored, and
 * nothing ever plays. The state changes only through these calls. playVideo reports a resume only
 * when paused, pauseVideo acts only while playing, and destroy drops the listener without calling
 * it.
 */
public class TBHighPerformanceDWInstance {

    private final FrameLayout view;
    private final TBBuilder builder;
    private IDWVideoLifecycleListener listener;
    private int state;

    private TBHighPerformanceDWInstance(TBBuilder builder) {
        this.builder = builder;
        this.view = new FrameLayout(builder.activity);
    }

    public View getView() {
        return view;
    }

    public String getVideoUrl() {
        return builder.videoUrl;
    }

    public void setVideoLifecycleListener(IDWVideoLifecycleListener listener) {
        this.listener = listener;
    }

    public int getVideoState() {
        return state;
    }

    public void start() {
        state = 1;
        if (listener != null) {
            listener.onVideoStart();
        }
    }

    public void playVideo() {
        boolean resumed = state == 2;
        state = 1;
        if (listener != null) {
            if (resumed) {
                listener.onVideoResume();
            } else {
                listener.onVideoStart();
            }
        }
    }

    public void pauseVideo() {
        if (state == 1) {
            state = 2;
            if (listener != null) {
                listener.onVideoPause();
            }
        }
    }

    public void destroy() {
        state = 0;
        listener = null;
    }

    public static class TBBuilder {
        final Activity activity;
        String videoUrl;

        public TBBuilder(Activity activity) {
            this.activity = activity;
        }

        public TBBuilder setVideoLoop(boolean loop) {
            return this;
        }

        public TBBuilder setVideoAspectRatio(DWAspectRatio ratio) {
            return this;
        }

        public TBBuilder setDWInstanceType(DWInstanceType type) {
            return this;
        }

        public TBBuilder setBackgroundVideo(boolean background) {
            return this;
        }

        public TBBuilder setMute(boolean mute) {
            return this;
        }

        public TBBuilder setVideoSource(String source) {
            return this;
        }

        public TBBuilder setWidth(int width) {
            return this;
        }

        public TBBuilder setHeight(int height) {
            return this;
        }

        public TBBuilder setVideoUrl(String url) {
            this.videoUrl = url;
            return this;
        }

        public TBBuilder setLocalVideo(boolean local) {
            return this;
        }

        public TBHighPerformanceDWInstance create() {
            return new TBHighPerformanceDWInstance(this);
        }
    }
}
