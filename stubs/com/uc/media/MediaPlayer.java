// Stand-in for the UC Apollo media engine's player callbacks (com.uc.media.MediaPlayer): only the
// listener types the app implements; the VideoView stand-in calls them from the platform player.
package com.uc.media;

public class MediaPlayer {

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    public interface OnMessageListener {
        void onMessage(int what, int arg1, Object data);
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(MediaPlayer mp, int width, int height);
    }
}
