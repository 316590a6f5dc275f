/*
 * Implements every PlayerListener callback with an empty body, so a caller can pass it where a
 * listener is required, or subclass it and override only the events it needs.
 */
package com.taobao.kepler.video.player;

public class NoOpPlayerListener implements PlayerListener {

    @Override
    public void onStart() {

    }

    @Override
    public void onError(int what,int extra) {

    }

    @Override
    public void onInfo(int what,int extra) {

    }

    @Override
    public void onCompletion(int what) {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onSeekTo(int msec) {

    }
}
