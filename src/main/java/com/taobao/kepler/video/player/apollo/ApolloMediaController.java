/*
 * Provides a MediaController for the Apollo VideoView in which every method does nothing: it never
 * shows or hides, reports itself as never showing, and returns false from each key, touch and
 * trackball handler so no event is consumed here.
 */
package com.taobao.kepler.video.player.apollo;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.uc.apollo.widget.MediaController;

public class ApolloMediaController implements MediaController {
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public void hide() {

    }

    @Override
    public boolean isShowing() {
        return false;
    }

    @Override
    public void onFinishInflate() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void setAnchorView(ViewGroup view) {

    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    /**
     * The player handle is dropped, so nothing in this controller can drive playback.
     */
    @Override
    public void setMediaPlayer(MediaPlayerControl player) {

    }

    @Override
    public void setPrevNextListeners(View.OnClickListener next, View.OnClickListener prev) {

    }

    @Override
    public void show(int timeout) {

    }

    @Override
    public void show() {

    }
}
