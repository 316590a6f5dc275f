/*
 * Holds one process-wide list of settings listeners and passes each reported change to them in
 * registration order.
 */
package org.chromium.base.global_settings;

import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the settings listeners and tells them of changes the backends report. */
final class SettingsNotifier {
    static final SettingsNotifier instance = new SettingsNotifier();

    private final CopyOnWriteArrayList<SettingsListener> listeners = new CopyOnWriteArrayList<>();

    static void addListener(SettingsListener listener) {
        // addIfAbsent means a listener registered twice is still told once.
        instance.listeners.addIfAbsent(listener);
    }

    void notifyChanged(int index, String value) {
        // Iterates a snapshot, so adding a listener mid-notification is allowed.
        for (SettingsListener listener : listeners) {
            listener.onSettingChanged(index, value);
        }
    }
}
