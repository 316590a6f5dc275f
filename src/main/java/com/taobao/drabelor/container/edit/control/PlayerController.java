/*
 * Adapts a VideoPlayer to the PlayerControl interface, so editing panels can start, pause, seek
 * and query playback without holding the player directly. Every method checks the public player
 * field first, and that field may be null or replaced later. When it is null, commands do nothing,
 * both times read as 0 and the state reads as paused.
 */
package com.taobao.drabelor.container.edit.control;

import app.media3.VideoPlayer;

import androidx.databinding.BaseObservable;

import playback.PlayerControl;

public class PlayerController extends BaseObservable implements PlayerControl {

    public static final String STATE_PAUSE = "state_pause";
    public static final String STATE_PLAY = "state_play";

    public VideoPlayer player;

    public PlayerController(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void start() {
        if(player == null) {
            return;
        }
        player.play();
    }

    @Override
    public void pause() {
        if(player == null) {
            return;
        }
        player.pause();
    }

    @Override
    public void seekToTime(int msec) {
        if(player == null) {
            return;
        }
        player.seekTo(msec);
    }

    @Override
    public int getCurrentMs() {
        if(player == null) {
            return 0;
        }
        return player.getCurrentTimeMillis();
    }

    @Override
    public int getDurationMs() {
        if(player == null) {
            return 0;
        }
        return  player.getDurationMillis();
    }

    @Override
    public String getState() {
        if(player == null) {
            return STATE_PAUSE;
        }
        // Only two states exist here, so any player that is not playing is reported as
        // STATE_PAUSE.
        return player.isPlaying()? STATE_PLAY : STATE_PAUSE;
    }
}
