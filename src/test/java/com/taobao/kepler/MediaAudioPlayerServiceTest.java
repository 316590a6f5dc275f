/*
 * Runs the audio player service under a plain Application with Robolectric's shadow media player.
 * The URL is given a 60 second media entry so that preparing succeeds. A listener records each
 * callback as a string in events, so both order and arguments can be asserted. The first test
 * takes one item through prepare, play, pause, a second prepare of the same item and a prepare
 * with the item marked unplayable. The second test checks that destroying the service abandons
 * audio focus.
 */
package com.taobao.kepler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;

import com.taobao.kepler.audio.AudioItem;
import com.taobao.kepler.audio.AudioListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** k-2: the course audio player prepares an item once, plays and pauses it, and reports a failed item. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaAudioPlayerServiceTest {

    /**
     * Callbacks in arrival order; the assertions read the first entry or the latest one.
     */
    private final List<String> events = new ArrayList<>();

    private final AudioListener listener = new AudioListener() {
        @Override public void onAudioCompleted() { events.add("completed"); }
        @Override public void onAudioPrepareReady(boolean restore) { events.add("ready " + restore); }
        @Override public void onAudioPlayStatusChanged() { events.add("status"); }
        // Only the what code is recorded, so a failed item shows up as "error -1".
        @Override public boolean onErrorListener(int what, int extra) { events.add("error " + what); return true; }
    };

    @Test
    public void preparesPlaysPausesAndRestoresTheSameItem() {
        String url = "http://media.example/course.mp3";
        // MediaInfo(60000, 0) gives a 60000 ms duration and no preparation delay, so preparing
        // completes as soon as the main looper idles.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ServiceController<MediaAudioPlayerService> controller = Robolectric.buildService(MediaAudioPlayerService.class).create();
        MediaAudioPlayerService service = controller.get();
        // create registers the service as the companion's instance; the check after destroy
        // expects null.
        assertSame(service, MediaAudioPlayerService.Companion.getInstance());
        service.setAudioListener(listener);

        AudioItem item = new AudioItem(url, "lesson");
        service.prepareSong(item);
        // The prepared callback arrives through the main looper; false means a first prepare, not
        // a restore.
        ShadowLooper.idleMainLooper();
        assertEquals("ready false", events.get(0));
        assertEquals(60000, service.getDuration());

        service.start();
        assertTrue(service.isPlaying());
        service.pause();
        assertFalse(service.isPlaying());
        assertEquals("lesson", service.getPlayingDto());

        // Preparing the same item again reports ready true right away, with no looper idle.
        service.prepareSong(item);
        assertEquals("ready true", events.get(events.size() - 1));

        // With canPlay false, prepare reports error code -1 instead of preparing.
        item.setCanPlay(false);
        service.prepareSong(item);
        assertEquals("error -1", events.get(events.size() - 1));

        controller.destroy();
        assertNull(MediaAudioPlayerService.Companion.getInstance());
    }

    @Test
    public void aDestroyedPlayerGivesUpAudioFocus() {
        String url = "http://media.example/course.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ServiceController<MediaAudioPlayerService> controller = Robolectric.buildService(MediaAudioPlayerService.class).create();
        MediaAudioPlayerService service = controller.get();
        // The service is prepared, idled and started before destroy, which is the state in which
        // focus must be given up.
        service.prepareSong(new AudioItem(url, "lesson"));
        ShadowLooper.idleMainLooper();
        service.start();
        AudioManager audio = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        controller.destroy();
        assertNotNull(Shadows.shadowOf(audio).getLastAbandonedAudioFocusListener());
    }
}
