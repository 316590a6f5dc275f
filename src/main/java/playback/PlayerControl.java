package playback;

/**
 * Playback commands and state of the editor's player.
 */
public interface PlayerControl {

    void start();

    void pause();

    void seekToTime(int msec);

    int getCurrentMs();

    int getDurationMs();

    String getState();
}
