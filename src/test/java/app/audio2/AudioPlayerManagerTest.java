/*
 * The manager runs on the main looper against a shadow media player. Each listener call is
 * recorded as text with its audio id, and the test checks the order and state after prepare,
 * pause, resume and release.
 */
package app.audio2;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** app-audio2-1: the shared player prepares, plays, reports progress, pauses, resumes and releases. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioPlayerManagerTest {
    private static final String PATH = "http://127.0.0.1/course.mp3";
    /**
     * Holds the "event id" strings in arrival order; the asserts check both their positions and
     * whether they are present.
     */
    private final List<String> events = new ArrayList<>();

    private AudioPlayListener recorder() {
        return new AudioPlayListener() {
            public void audioPrepared(int id) { events.add("prepared " + id); }
            public void audioReset(int id) { events.add("reset " + id); }
            public void audioReleased(int id) { events.add("released " + id); }
            public void audioComplete(int id) { events.add("complete " + id); }
            public void audioProgress(int id, long position) { events.add("progress " + id); }
            public void audioPlay(int id) { events.add("play " + id); }
            public void audioPause(int id) { events.add("pause " + id); }
        };
    }

    @After
    public void tearDown() {
        // presentation is static state of the manager; it is cleared after each test so one test's
        // player does not carry into the next.
        AudioPlayerManager.presentation = null;
    }

    @Test
    public void playPauseResumeRelease() {
        // Registers the url with a 60000 ms duration and no preparation delay, so the shadow
        // player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PATH), new ShadowMediaPlayer.MediaInfo(60000, 0));
        AudioPlayerManager player = AudioPlayerManager.getInstance();
        player.setAudioPlayListener(recorder());

        assertTrue(player.prepareAudio(PATH, 3));
        // Preparing completes only once the main looper runs; after that the player is already
        // playing, without a separate play call.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        assertEquals(60000, player.getDuration());
        // Advancing the clock by 250 ms lets at least one progress report for id 3 fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertTrue(events.contains("progress 3"));
        assertEquals("prepared 3", events.get(0));
        assertEquals("play 3", events.get(1));

        player.pause();
        assertTrue(player.paused);
        assertFalse(player.isPlaying());
        events.clear();
        // The events were cleared, so the first new event after resuming must be play.
        player.playAudio(PATH, true, 3);
        assertEquals("play 3", events.get(0));
        assertTrue(player.isPlaying());

        player.release();
        assertTrue(events.contains("released 3"));
        // Release also drops the shared instance, so the next getInstance returns a different
        // object.
        assertNotSame(player, AudioPlayerManager.getInstance());
    }

    @Test
    public void emptyPathIsRefusedAndUnpreparedPlayerReportsMinusOne() {
        AudioPlayerManager player = AudioPlayerManager.getInstance();
        assertFalse(player.prepareAudio("", 1));
        assertEquals(-1, player.getDuration());
        assertEquals(-1, player.getCurrentPosition());
    }
}
