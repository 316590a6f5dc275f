/*
 * Callback for editor events: save, cut, timeline and time changes, player state, completion.
 */
package editor;

import app.media.AbstractPlayer;

public interface EditorCallback {
    void save();

    void onPlayerStateChange(AbstractPlayer player);

    void videoCut();

    void onTimelineChanged();

    void onTimeChanged(AbstractPlayer player, long time);

    void onPrimaryCompletion();
}
