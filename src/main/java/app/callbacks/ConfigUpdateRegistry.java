/*
 * Lets listeners register for configuration updates, which arrive as a string that may be null.
 */
package app.callbacks;

import androidx.annotation.Nullable;

public interface ConfigUpdateRegistry {

    void registerConfigUpdateListener(ConfigUpdateListener listener);

    interface ConfigUpdateListener {
        void onConfigUpdate(@Nullable String configs);
    }
}
