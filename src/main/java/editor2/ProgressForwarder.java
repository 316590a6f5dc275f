/*
 * Adapts a player progress callback to an editor session, passing each player and millisecond
 * position to MediaEditorSession's static dispatch for the session given at construction.
 */
package editor2;

import app.media.AbstractPlayer;

import com.taobao.taopai.container.edit.MediaEditorSession;

public final class ProgressForwarder implements AbstractPlayer.ProgressListener {

    public final MediaEditorSession session;
    public ProgressForwarder(MediaEditorSession session) {
        this.session = session;
    }

    @Override
    public final void onProgress(AbstractPlayer player, int msec) {
        MediaEditorSession.dispatchPlayerProgress(session, player, msec);
    }
}
