/*
 * Drives MusicManager against Robolectric's shadow media player to show that starting a recording
 * plays the project's audio track at full volume, even after preview was muted.
 */
package music;

import static org.junit.Assert.assertEquals;

import com.taobao.taopai.business.project.Project;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.export2.SessionFactory;
import project.compat.ProjectCompat;

/** The record page's music: preview may be muted, a recording always plays it aloud. */
@RunWith(RobolectricTestRunner.class)
public class MusicManagerTest {

    @Test
    public void recordingPlaysTheMusicAloudWhilePreviewIsMuted() {
        String path = "/sdcard/music.mp3";
        // Registers a 30 000 ms track with no preparation delay under this path, so the shadow
        // player can load the project's music.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(30_000, 0));
        final ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        // The create listener keeps the shadow of whichever player MusicManager builds, because
        // the test has no other handle on it.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = shadow);
        Project project = SessionFactory.newProject();
        ProjectCompat.setPath(ProjectCompat.getAudioTrack(project), path);

        MusicManager music = new MusicManager(project);
        music.setMutePreview(true);
        music.recordStart();

        // A left volume of 1 shows that the preview mute did not carry into the recording.
        assertEquals(1f, player[0].getLeftVolume(), 0f);
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
    }
}
