/*
 * Base class for media players that keeps one optional listener for each kind of event: error,
 * state change, completion, progress and seek completion. Subclasses supply the duration, the
 * actual and target playing state, realization and seeking. The notify methods hand each event to
 * its listener and do nothing when none is set. Setting a callback replaces any earlier listener
 * of that kind.
 */
package app.media;

import android.media.MediaPlayer;

import androidx.annotation.Nullable;

public abstract class AbstractPlayer {

    public abstract int getDuration();

    /**
     * Does nothing by default, so callers may set a priority on any player; a subclass overrides
     * this only if it uses the value.
     */
    public void setPriority(int priority) {

    }

    /**
     * Width and height report 0 unless a subclass overrides them.
     */
    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    /**
     * Completion and metadata report false unless a subclass overrides them.
     */
    public boolean isCompleted() {
        return false;
    }

    public boolean hasMetadata() {
        return false;
    }

    public abstract boolean isPlaying();

    public abstract boolean isTargetPlaying();

    public abstract void setTargetPlaying(boolean playing);

    public abstract void setTargetRealized(boolean realized);

    public abstract boolean seekTo(int start);

    /**
     * Each field holds at most one listener and is public, so it can also be assigned directly;
     * while a field is null, events of that kind are dropped without error.
     */
    public ErrorListener errorListener;
    public StateChangedListener stateListener;
    public CompletionListener completionListener;
    public ProgressListener progressListener;
    public SeekCompleteListener seekListener;

    public void setOnErrorCallback(ErrorListener listener) {
        errorListener = listener;
    }

    public void setOnStateChangedCallback(StateChangedListener listener) {
        stateListener = listener;
    }

    public void setOnCompletionCallback(CompletionListener listener) {
        completionListener = listener;
    }

    public void setOnProgressCallback(ProgressListener listener) {
        progressListener = listener;
    }

    public void setOnSeekComplete(SeekCompleteListener listener) {
        seekListener = listener;
    }

    public final void notifyError(int what, int extra) {
        dispatchError(what, extra, null);
    }

    /**
     * Exceptions carry no platform error code, so they are reported as MEDIA_ERROR_UNKNOWN with
     * extra 0, and the Throwable is passed on as the cause.
     */
    public final void notifyError(Throwable error) {
        dispatchError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0, error);
    }

    /**
     * Both notifyError overloads end here; code-based errors pass a null cause, so listeners must
     * accept null.
     */
    public final void dispatchError(int what, int extra, @Nullable Throwable cause) {
        if (errorListener != null) {
            errorListener.onError(this, what, extra, cause);
        }
    }

    public final void notifyStateChanged(int from, int to) {
        if (stateListener != null) {
            stateListener.onStateChanged(this, from, to);
        }
    }

    public final void notifyCompletion() {
        if (completionListener != null) {
            completionListener.onCompletion(this);
        }
    }

    public final void notifyProgress(int currentTime) {
        if (progressListener != null) {
            progressListener.onProgress(this, currentTime);
        }
    }

    public final void notifySeekComplete() {
        if (seekListener != null) {
            seekListener.onSeekComplete(this);
        }
    }

    /**
     * Every listener receives the player that raised the event, so one listener instance can serve
     * several players.
     */
    public interface ErrorListener {
        void onError(AbstractPlayer mp, int what, int extra, Throwable cause);
    }

    public interface StateChangedListener {
        void onStateChanged(AbstractPlayer mp, int from, int to);
    }

    public interface CompletionListener {
        void onCompletion(AbstractPlayer mp);
    }

    public interface ProgressListener {
        void onProgress(AbstractPlayer mp, int currentTime);
    }

    public interface SeekCompleteListener {
        void onSeekComplete(AbstractPlayer mp);
    }
}
