/*
 * Tests ForeGroundAudioDelegateExtension when it has chosen its legacy audio extension.
 * ShadowMediaPlayer is given media info for each url, so setting a src and playing prepare without
 * a network. idleMainLooper runs the work posted to the main thread, so the player's events reach
 * the monitor before the assertions. The tests check the order of monitor events, the paused
 * option after an app pause, the error for an unknown audio id, and the state after a src change
 * during play.
 */
package com.alibaba.garbero.audio;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** Foreground audio: with no current app the delegate uses the legacy player; play and app pause reach the monitor. */
@RunWith(RobolectricTestRunner.class)
public class ForeGroundAudioDelegateExtensionTest {

    @Test
    public void playThenAppPauseReachTheMonitor() {
        String src = "http://localhost/audio.mp3";
        // MediaInfo takes a duration of 5000 ms and a preparation delay of 0, so preparing
        // finishes as soon as the looper runs.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(src), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ForeGroundAudioDelegateExtension extension = new ForeGroundAudioDelegateExtension();
        // Reads the package-visible fields to confirm the legacy path is the one under test.
        assertFalse(extension.useNewImplementation);
        assertNotNull(extension.legacyAudioExtension);

        final List<String> events = new ArrayList<>();
        // The one-argument send goes through the two-argument one, so every JSON event is logged
        // once by its "event" field; bridge responses are ignored.
        BridgeCallback monitor = new BridgeCallback() {
            @Override
            public void sendJSONResponse(JSONObject jsonObject) {
                sendJSONResponse(jsonObject, false);
            }

            @Override
            public void sendJSONResponse(JSONObject jsonObject, boolean keep) {
                events.add(jsonObject.getString("event"));
            }

            @Override
            public void sendBridgeResponse(BridgeResponse bridgeResponse) {
            }
        };
        // The monitor is started before src and play, so the canplay event is caught.
        extension.startMonitorForegroundAudio("a1", new JSONObject(), null, monitor);
        JSONObject option = new JSONObject();
        option.put("value", src);
        // The new src is read from the option's "value" key.
        extension.setForegroundAudioOption("a1", "src", option, null, null, null, null);
        extension.playForegroundAudio("a1", new JSONObject(), null, null);
        // Without running the main looper, the canplay and play events would not be recorded yet.
        ShadowLooper.idleMainLooper();

        extension.onAppPause(null);
        assertEquals(true, extension.getForegroundAudioOption("a1", "paused", new JSONObject(), null, null).get("paused"));
        assertEquals("[canplay, play, pause]", events.toString());
        // An audio id that was never used answers error 2.
        assertEquals(2, extension.getForegroundAudioOption("nobody", "paused", new JSONObject(), null, null).getIntValue("error"));
    }

    @Test
    public void newSourceWhilePlayingLeavesThePlayerPaused() {
        String src = "http://localhost/a.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(src), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // The second url needs its own media info, or preparing it would find none.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost/b.mp3"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ForeGroundAudioDelegateExtension extension = new ForeGroundAudioDelegateExtension();
        JSONObject option = new JSONObject();
        option.put("value", src);
        extension.setForegroundAudioOption("a1", "src", option, null, null, null, null);
        extension.playForegroundAudio("a1", new JSONObject(), null, null);
        ShadowLooper.idleMainLooper();

        // The same option object is reused with a new value; setting it while playing should leave
        // paused true.
        option.put("value", "http://localhost/b.mp3");
        extension.setForegroundAudioOption("a1", "src", option, null, null, null, null);
        assertEquals(true, extension.getForegroundAudioOption("a1", "paused", new JSONObject(), null, null).get("paused"));
    }
}
