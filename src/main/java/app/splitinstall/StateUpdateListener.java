package app.splitinstall;

import listener.StateListener;

/**
 * Listener for updates to a split install session's state.
 */
public interface StateUpdateListener extends StateListener {

    /**
     * State arrives as Object, so each listener must cast it itself.
     */
    @Override
    void onStateUpdate(Object state);
}
