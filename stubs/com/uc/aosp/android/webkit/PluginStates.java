// Stand-in for the web core's plugin-state helper (com.uc.aosp.android.webkit.PluginStates): the
// core's plugin state for a constant name.
package com.uc.aosp.android.webkit;

public final class PluginStates {
    private PluginStates() {
    }

    public static CoreWebSettings.PluginState fromName(String name) {
        return CoreWebSettings.PluginState.valueOf(name);
    }
}
