/*
 * Gives editor code null-tolerant access to a project and a player set separately: durations come
 * from the project, time and playback control from the player, and while either is unset its calls
 * return 0 or false, or do nothing.
 */
package editor;

import project.compat.ProjectCompat;
import app.media3.VideoPlayer;

import com.taobao.taopai.business.project.Project;

public class PlayerFacade {
    public Project project;
    public VideoPlayer player;

    public void setProject(Project project)
    {
        this.project = project;
    }

    public void setPlayer(VideoPlayer player)
    {
        this.player = player;
    }

    public float getDuration()
    {
        if (null == project) {
            return 0;
        }
        return ProjectCompat.getDuration(project);
    }

    public int getDurationMillis()
    {
        if (null == project) {
            return 0;
        }
        return ProjectCompat.getDurationMillis(project);
    }

    public float getCurrentTime()
    {
        // Milliseconds to seconds, e.g. 2500 becomes 2.5.
        return getCurrentTimeMillis() / 1000.0f;
    }

    public int getCurrentTimeMillis()
    {
        if (null == player) {
            return 0;
        }
        return player.getCurrentTimeMillis();
    }

    public boolean isPlaying()
    {
        if (null == player) {
            return false;
        }
        return player.isPlaying();
    }

    public void pause()
    {
        if (null == player) {
            return;
        }
        player.pause();
    }

    public void play()
    {
        if (null == player) {
            return;
        }
        player.play();
    }

    public void seekTo(float seconds) {
        // Rounded to the nearest millisecond, e.g. 1.2346 s becomes 1235 ms.
        seekToMillis(Math.round(seconds * 1000.0f));//取整
    }

    public void seekToMillis(int millis)
    {
        if (null == player) {
            return;
        }
        player.seekTo(millis);
    }

    public void setLoop(boolean loop)
    {
        if (null == player) {
            return;
        }
        player.setLoop(loop);
    }
}
