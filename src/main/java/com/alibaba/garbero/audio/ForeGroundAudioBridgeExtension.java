/*
 * Runs a mini-app's foreground audio players, each a MediaPlayer with its own flags and stored
 * options, kept in a map keyed by audioPlayerID. A player is made lazily when an option is set or
 * a monitor starts, and it then needs "src" to be set so that it can prepare asynchronously. A
 * play request that comes before preparation is remembered and carried out from the prepared
 * listener, and a seek that comes early is stored as "startTime" and applied there. Each state
 * change is reported as an event to the player's monitor callback, if one is set.
 */
package com.alibaba.garbero.audio;

import android.media.MediaPlayer;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Foreground audio players of a mini-app, one MediaPlayer per audioPlayerID. Options are set one
 * at a time ("src", "loop", "volume", "startTime", "autoplay"; the value comes in "value"); a
 * monitor callback hears the player's events until it is stopped.
 */
public class ForeGroundAudioBridgeExtension implements BridgeExtension {
    private static final String TAG = "MiniAppAudio";

    /**
     * Entries are only added by obtain, only removed by destroyForegroundAudio and cleared in
     * onFinalized; every other action answers noPlayer for an unknown ID.
     */
    protected final Map<String, Player> players = new HashMap<>();

    /**
     * prepared is true only from onPrepared until the next "src" or error; paused is the state
     * reported to the page and starts as true.
     */
    protected static class Player {
        final String id;
        final MediaPlayer mediaPlayer = new MediaPlayer();
        final JSONObject options = new JSONObject();
        boolean prepared;
        boolean playWhenPrepared;
        boolean paused = true;
        BridgeCallback monitor;

        Player(String id) {
            this.id = id;
        }

        /**
         * Sent with keep set to true, so the monitor callback stays open for later events; with no
         * monitor the event is simply dropped.
         */
        void send(String event, JSONObject data) {
            if (monitor == null) {
                return;
            }
            JSONObject message = new JSONObject();
            message.put("audioPlayerID", id);
            message.put("event", event);
            if (data != null) {
                message.put("data", data);
            }
            monitor.sendJSONResponse(message, true);
        }
    }

    /**
     * The listeners capture the new player, so each one updates only that player's flags and
     * options.
     */
    protected Player obtain(String id) {
        Player player = players.get(id);
        if (player == null) {
            final Player created = new Player(id);
            created.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    created.prepared = true;
                    // startTime is held in seconds, so 3 becomes seekTo(3000); a missing or 0
                    // value means no seek.
                    int startTime = created.options.getIntValue("startTime");
                    if (startTime > 0) {
                        mp.seekTo(startTime * 1000);
                    }
                    created.send("canplay", null);
                    // A play request made before preparation, or the "autoplay" option, starts
                    // playback now.
                    if (created.playWhenPrepared || created.options.getBooleanValue("autoplay")) {
                        start(created);
                    }
                }
            });
            created.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // A looping player starts again by itself, so only a completion without
                    // looping counts as ended.
                    if (!mp.isLooping()) {
                        created.paused = true;
                        created.send("ended", null);
                    }
                }
            });
            created.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    created.prepared = false;
                    created.paused = true;
                    JSONObject data = new JSONObject();
                    data.put("errorCode", what);
                    created.send("error", data);
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            players.put(id, created);
            player = created;
        }
        return player;
    }

    /**
     * Called only once the player is prepared, either from onPrepared or from playForegroundAudio.
     */
    protected void start(Player player) {
        player.playWhenPrepared = false;
        player.mediaPlayer.start();
        player.paused = false;
        player.send("play", null);
    }

    private static JSONObject success() {
        JSONObject result = new JSONObject();
        result.put("success", true);
        return result;
    }

    private static JSONObject noPlayer() {
        return BridgeResponse.newError(2, "no audio player for this audioPlayerID").get();
    }

    /**
     * A null ID or option is rejected before obtain, so no player is created for it.
     */
    public JSONObject setForegroundAudioOption(String audioPlayerID, String option, JSONObject params, ApiContext apiContext,
                                               BridgeCallback callback, Page page, String domain) {
        if (audioPlayerID == null || option == null) {
            return BridgeResponse.INVALID_PARAM.get();
        }
        Player player = obtain(audioPlayerID);
        Object value = params != null ? params.get("value") : null;
        // The raw value is stored before anything else, so getForegroundAudioOption echoes it back
        // and onPrepared later reads "startTime" and "autoplay" from here.
        player.options.put(option, value);
        try {
            if ("src".equals(option)) {
                player.prepared = false;
                // reset stops any playback, so a player that was playing reports a pause before
                // the new source is loaded.
                player.mediaPlayer.reset();
                if (!player.paused) {
                    player.paused = true;
                    player.send("pause", null);
                }
                player.mediaPlayer.setDataSource(String.valueOf(value));
                player.mediaPlayer.prepareAsync();
            } else if ("loop".equals(option)) {
                // The stored value is read back as a boolean, which turns a missing value into
                // false.
                player.mediaPlayer.setLooping(player.options.getBooleanValue("loop"));
            } else if ("volume".equals(option)) {
                // The same level is given to both channels.
                float volume = player.options.getFloatValue("volume");
                player.mediaPlayer.setVolume(volume, volume);
            }
        } catch (Exception e) {
            RVLogger.e(TAG, "set option " + option + " failed", e);
            return BridgeResponse.newError(3, "set option " + option + " failed").get();
        }
        return success();
    }

    public JSONObject getForegroundAudioOption(String audioPlayerID, String option, JSONObject params, ApiContext apiContext,
                                               BridgeCallback callback) {
        Player player = players.get(audioPlayerID);
        if (player == null || option == null) {
            return noPlayer();
        }
        Object value;
        if ("currentTime".equals(option)) {
            // Both times are given in seconds, so a position of 12500 ms reads as 12.5; before
            // preparation they read as 0.
            value = player.prepared ? player.mediaPlayer.getCurrentPosition() / 1000.0 : 0;
        } else if ("duration".equals(option)) {
            value = player.prepared ? player.mediaPlayer.getDuration() / 1000.0 : 0;
        } else if ("paused".equals(option)) {
            value = player.paused;
        } else {
            // Any other option returns whatever was last stored, or null if it was never set.
            value = player.options.get(option);
        }
        JSONObject result = new JSONObject();
        result.put(option, value);
        return result;
    }

    public JSONObject playForegroundAudio(String audioPlayerID, JSONObject params, ApiContext apiContext, BridgeCallback callback) {
        Player player = players.get(audioPlayerID);
        if (player == null) {
            return noPlayer();
        }
        if (player.prepared) {
            start(player);
        } else {
            // The request is deferred, and onPrepared calls start once the source is ready.
            player.playWhenPrepared = true;
        }
        return success();
    }

    public JSONObject pauseForegroundAudio(String audioPlayerID, JSONObject params, ApiContext apiContext, BridgeCallback callback) {
        Player player = players.get(audioPlayerID);
        if (player == null) {
            return noPlayer();
        }
        pause(player);
        return success();
    }

    /**
     * Clearing the pending play means a later onPrepared will not start playback unless "autoplay"
     * is set.
     */
    protected void pause(Player player) {
        player.playWhenPrepared = false;
        // isPlaying is asked only of a prepared player.
        if (player.prepared && player.mediaPlayer.isPlaying()) {
            player.mediaPlayer.pause();
        }
        // The event is sent only on a real change of state, so repeated pauses produce one event.
        if (!player.paused) {
            player.paused = true;
            player.send("pause", null);
        }
    }

    public JSONObject stopForegroundAudio(String audioPlayerID, JSONObject params, ApiContext apiContext, BridgeCallback callback) {
        Player player = players.get(audioPlayerID);
        if (player == null) {
            return noPlayer();
        }
        pause(player);
        if (player.prepared) {
            player.mediaPlayer.seekTo(0);
        }
        // The stop event is sent every time, even when the player was already stopped.
        player.send("stop", null);
        return success();
    }

    public JSONObject seekForegroundAudio(String audioPlayerID, int position, JSONObject params, ApiContext apiContext,
                                          BridgeCallback callback) {
        Player player = players.get(audioPlayerID);
        if (player == null) {
            return noPlayer();
        }
        if (player.prepared) {
            // position is in seconds, so 90 becomes seekTo(90000); when the player is not
            // prepared, it is kept as startTime for onPrepared.
            player.mediaPlayer.seekTo(position * 1000);
        } else {
            player.options.put("startTime", position);
        }
        return success();
    }

    public JSONObject destroyForegroundAudio(String audioPlayerID, JSONObject params, ApiContext apiContext, BridgeCallback callback) {
        // The player leaves the map before it is released, and no event is sent.
        Player player = players.remove(audioPlayerID);
        if (player == null) {
            return noPlayer();
        }
        player.mediaPlayer.release();
        return success();
    }

    public JSONObject startMonitorForegroundAudio(String audioPlayerID, JSONObject params, ApiContext apiContext,
                                                  BridgeCallback callback) {
        if (audioPlayerID == null) {
            return BridgeResponse.INVALID_PARAM.get();
        }
        // This can attach a monitor before any "src" is set, and it replaces any monitor that was
        // set before.
        obtain(audioPlayerID).monitor = callback;
        return success();
    }

    public JSONObject stopMonitorForegroundAudio(String audioPlayerID, JSONObject params, ApiContext apiContext,
                                                 BridgeCallback callback) {
        Player player = players.get(audioPlayerID);
        if (player == null) {
            return noPlayer();
        }
        player.monitor = null;
        return success();
    }

    /**
     * Foreground audio stops when its app leaves the foreground.
     */
    public void onAppPause(App app) {
        // Every player is paused; only those that were not already paused send a pause event.
        for (Player player : players.values()) {
            pause(player);
        }
    }

    @Override
    public void onInitialized() {
    }

    @Override
    public void onFinalized() {
        // Players are released without sending events, and the map is emptied.
        for (Player player : players.values()) {
            player.mediaPlayer.release();
        }
        players.clear();
    }

    @Override
    public Permission permit() {
        return null;
    }
}
