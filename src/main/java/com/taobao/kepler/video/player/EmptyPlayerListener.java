/*
 * A PlayerListener whose callbacks all do nothing, so it can fill any slot that needs a listener,
 * or be subclassed to override only the events of interest.
 */
package com.taobao.kepler.video.player;

public class EmptyPlayerListener implements PlayerListener {
    @Override
    public void onStart() {

    }

    @Override
    public void onError(int what, int extra) {

    }

    @Override
    public void onInfo(int what, int extra) {

    }

    @Override
    public void onCompletion(int completeType) {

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
