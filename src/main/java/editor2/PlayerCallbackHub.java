/*
 * Fans out one video player's state-change, completion and progress events to any number of
 * listeners. The constructor installs one forwarding callback of each kind on the player, and each
 * event runs the matching dispatch method. That method walks a HashSet of listeners under the
 * set's own lock. Each listener kind has its own set and lock, and add and remove take that same
 * lock, so a registration from another thread waits for a running dispatch to finish.
 */
package editor2;

import app.media.AbstractPlayer;
import app.media.AbstractPlayer.CompletionListener;
import app.media.AbstractPlayer.ProgressListener;
import app.media.AbstractPlayer.StateChangedListener;

import app.media3.VideoPlayer;

import java.util.HashSet;

public final class PlayerCallbackHub {

    /**
     * A HashSet keeps each listener instance only once, so adding it twice needs only one remove,
     * and dispatch order is not defined.
     */
    public final HashSet<StateChangedListener> stateChangedCallbacks = new HashSet<StateChangedListener>();
    public final void addOnStateChangedCallback(StateChangedListener cb) {
        // A null listener is ignored.
        if (null != cb) {
            synchronized (stateChangedCallbacks) {
                stateChangedCallbacks.add(cb);
            }
        }
    }
    public final void removeOnStateChangedCallback(StateChangedListener cb) {
        if (null != cb) {
            synchronized (stateChangedCallbacks) {
                stateChangedCallbacks.remove(cb);
            }
        }
    }
    /**
     * Each listener's exception is caught and dropped so the remaining listeners still receive the
     * event; the lock is held for the whole loop.
     */
    public final void dispatchStateChanged(AbstractPlayer player, int oldValue, int newValue) {
        synchronized (stateChangedCallbacks) {
            for (StateChangedListener callback : stateChangedCallbacks) {
                if (null == callback) continue;
                try {
                    callback.onStateChanged(player, oldValue, newValue);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Follows the same pattern as the state set, for end-of-playback events.
     */
    public final HashSet<CompletionListener> completionCallbacks = new HashSet<CompletionListener>();
    public final void addOnCompletionCallback(CompletionListener cb) {
        if (null != cb) {
            synchronized (completionCallbacks) {
                completionCallbacks.add(cb);
            }
        }
    }
    public final void removeOnCompletionCallback(CompletionListener cb) {
        if (null != cb) {
            synchronized (completionCallbacks) {
                completionCallbacks.remove(cb);
            }
        }
    }
    public final void dispatchCompletion(AbstractPlayer player) {
        synchronized (completionCallbacks) {
            for (CompletionListener callback : completionCallbacks) {
                if (null == callback) continue;
                try {
                    callback.onCompletion(player);
                } catch (Exception e) {
                }
            }
        }
    }

    public final HashSet<ProgressListener> progressCallbacks = new HashSet<ProgressListener>();
    public final void addOnProgressCallback(ProgressListener cb) {
        if (null != cb) {
            synchronized (progressCallbacks) {
                progressCallbacks.add(cb);
            }
        }
    }
    public final void removeOnProgressCallback(ProgressListener cb) {
        if (null != cb) {
            synchronized (progressCallbacks) {
                progressCallbacks.remove(cb);
            }
        }
    }
    /**
     * msec is passed through unchanged from the player's progress callback.
     */
    public final void dispatchProgress(AbstractPlayer player, int msec) {
        synchronized (progressCallbacks) {
            for (ProgressListener callback : progressCallbacks) {
                if (null == callback) continue;
                try {
                    callback.onProgress(player, msec);
                } catch (Exception e) {
                }
            }
        }
    }


    /**
     * Kept for the hub's lifetime; getPlayer is how the controller reaches the player.
     */
    public final VideoPlayer player;
    public final VideoPlayer getPlayer() {
        return player;
    }

    public PlayerCallbackHub(VideoPlayer _player) {
        player = _player;

        // every shard except bits 16 and 17
        player.setShardMask(-196609);

        // The forwarders are anonymous classes that call back into this hub, so the player keeps
        // the hub reachable.
        player.setOnStateChangedCallback(new StateChangedListener() {
            @Override
            public void onStateChanged(AbstractPlayer player, int oldValue, int newValue) {
                dispatchStateChanged(player, oldValue, newValue);
            }
        });
        player.setOnCompletionCallback(new CompletionListener() {
            @Override
            public void onCompletion(AbstractPlayer player) {
                dispatchCompletion(player);
            }
        });
        player.setOnProgressCallback(new ProgressListener() {
            @Override
            public void onProgress(AbstractPlayer player, int msec) {
                dispatchProgress(player, msec);
            }
        });
    }
}
