// Stand-in for the UC Apollo engine's video view (com.uc.apollo.widget.VideoView): plays through the
// platform android.widget.VideoView and hands its callbacks to the engine's listener types.
package com.uc.apollo.widget;

import android.content.Context;

import com.uc.media.MediaPlayer;

public class VideoView extends android.widget.VideoView {

    public interface OnExtraInfoListener {
        void onExtraInfo(MediaPlayer mp, int what, int arg1, Object data);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int arg1);
    }

    private final MediaPlayer player = new MediaPlayer();
    private MediaController controller;
    private MediaPlayer.OnBufferingUpdateListener bufferingListener;
    private OnExtraInfoListener extraInfoListener;

    public VideoView(Context context) {
        super(context);
    }

    public void setMediaController(MediaController controller) {
        this.controller = controller;
    }

    public void setOnCompletionListener(final MediaPlayer.OnCompletionListener l) {
        super.setOnCompletionListener(l == null ? null : mp -> l.onCompletion(player));
    }

    public void setOnPreparedListener(final MediaPlayer.OnPreparedListener l) {
        super.setOnPreparedListener(l == null ? null : mp -> {
            if (bufferingListener != null) {
                mp.setOnBufferingUpdateListener((p, percent) -> bufferingListener.onBufferingUpdate(player, percent));
            }
            l.onPrepared(player);
        });
    }

    public void setOnErrorListener(final MediaPlayer.OnErrorListener l) {
        super.setOnErrorListener(l == null ? null : (mp, what, extra) -> l.onError(player, what, extra));
    }

    public void setOnInfoListener(final OnInfoListener l) {
        super.setOnInfoListener(l == null ? null : (mp, what, extra) -> l.onInfo(player, what, extra));
    }

    /** The platform player reports buffering once prepared; the listener is attached then. */
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        this.bufferingListener = l;
    }

    /** The platform player has no extra-info events, so this listener is kept and never called. */
    public void setOnExtraInfoListener(OnExtraInfoListener l) {
        this.extraInfoListener = l;
    }

    public void destroy() {
        stopPlayback();
    }
}
