/*
 * Relays player callbacks to whatever player and view VControl holds at the time, null-checking
 * them on each call so events that arrive with none registered are dropped. Start, error, info,
 * completion and prepared go to the player. Pause and resume go to the player view. Buffering and
 * seek updates are not forwarded.
 */
package com.taobao.kepler.video.player;

public class PlayerEventDispatcher implements PlayerListener {

    @Override
    public void onStart() {
        // The player is looked up on every call rather than cached, so a player swapped into
        // VControl gets all later events.
        if ( VControl.getPlayer() != null) {
            VControl.getPlayer().onStart();
        }
    }

    @Override
    public void onError(int what, int extra) {
        if ( VControl.getPlayer() != null) {
            VControl.getPlayer().onError(what,extra);
        }
        String message = "onError " + what;
    }

    @Override
    public void onInfo(int what, int extra) {
        String message = "onInfo " + what;
        if ( VControl.getPlayer() != null) {
            VControl.getPlayer().onInfo(what,extra);
        }
    }

    @Override
    public void onCompletion(int completeType) {
        String message = "onCompletion " + completeType;
        if ( VControl.getPlayer() != null) {
            VControl.getPlayer().onCompletion(completeType);
        }
    }

    @Override
    public void onPrepared() {
        if ( VControl.getPlayer() != null) {
            VControl.getPlayer().onPrepared();
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        String message = "onBufferingUpdate " + percent;
    }

    @Override
    public void onPause() {
        // Pause and resume skip the player and go straight to the view.
        if(VControl.getPlayerView() != null) {
            VControl.getPlayerView().onPause();
        }
    }

    @Override
    public void onResume() {
        if(VControl.getPlayerView() != null) {
            VControl.getPlayerView().onResume();
        }
    }

    @Override
    public void onSeekTo(int msec) {
        String message = "onSeekTo " + msec;
    }
}
