package music;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.text.TextUtils;

import com.taobao.taopai.business.project.Project;
import com.taobao.tixel.dom.v1.AudioTrack;

import project.compat.ProjectCompat;

/**
 * Plays the project's music on the record page: from the recorded length on while a clip is
 * recorded, and from the music's start while the page previews it. Preview can be muted;
 * recording always plays aloud. The track is read each time playing starts, so a music change
 * takes effect on the next start.
 */
public class MusicManager {
    private final Project project;
    private MediaPlayer player;
    private String playerPath;
    private int inPointMillis;
    private float playbackSpeed = 1f;
    private boolean mutePreview;
    private boolean playingInPreview;
    private boolean recording;

    public MusicManager(Project project) {
        this.project = project;
    }

    /** Where the next recording starts in the recorded timeline, in ms. */
    public void setInPointMillis(int inPointMillis) {
        this.inPointMillis = inPointMillis;
    }

    public void recordStart() {
        recording = true;
        play(inPointMillis);
    }

    public void recordStop() {
        recording = false;
        pause();
    }

    public void setPlaybackSpeed(float speed) {
        this.playbackSpeed = speed;
        if (player != null && player.isPlaying()) {
            applySpeed();
        }
    }

    public void setMutePreview(boolean mute) {
        this.mutePreview = mute;
        applyVolume();
    }

    public void setPlayingInPreview(boolean playing) {
        this.playingInPreview = playing;
        if (recording) {
            return;
        }
        if (playing) {
            play(0);
        } else {
            pause();
        }
    }

    public void onPagePause() {
        pause();
    }

    public void onPageResume() {
        if (!recording && playingInPreview) {
            play(0);
        }
    }

    public void release() {
        recording = false;
        if (player != null) {
            player.release();
            player = null;
            playerPath = null;
        }
    }

    private void play(int offsetMillis) {
        AudioTrack track = ProjectCompat.getAudioTrack(project);
        if (ProjectCompat.isEmpty(track) || TextUtils.isEmpty(track.getPath())) {
            return;
        }
        try {
            if (player == null || !track.getPath().equals(playerPath)) {
                if (player != null) {
                    player.release();
                }
                player = new MediaPlayer();
                player.setDataSource(track.getPath());
                player.setLooping(true);
                player.prepare();
                playerPath = track.getPath();
            }
            player.seekTo(ProjectCompat.getAudioTimeRangeStartMillis(project) + offsetMillis);
            applyVolume();
            player.start();
            applySpeed();
        } catch (Exception e) {
            release();
        }
    }

    private void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    private void applyVolume() {
        if (player != null) {
            float volume = !recording && mutePreview ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    private void applySpeed() {
        try {
            PlaybackParams params = player.getPlaybackParams();
            player.setPlaybackParams(params.setSpeed(playbackSpeed));
        } catch (Exception ignored) {
            // a player that cannot change speed plays at its own
        }
    }
}
