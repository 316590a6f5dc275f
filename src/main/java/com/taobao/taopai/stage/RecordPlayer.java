package com.taobao.taopai.stage;

import android.view.Surface;

/**
 * Plays a recorded video into a surface, e.g. the other half of a duet recording.
 */
public interface RecordPlayer {

    interface PlayListener {

        void onPrepared();

        void onFinish();
    }

    void addPlayListener(PlayListener listener);

    void removePlayListener(PlayListener listener);

    void setSource(String url);

    void setSurface(Surface surface);

    void setLoop(boolean loop);

    void prepare();

    void start();

    void pause();

    void stop();

    void seekTo(int millis);

    void reset();

    void resetPlayer();

    void destroy();

    long getVideoDuration();

    int getVideoWidth();

    int getVideoHeight();
}
