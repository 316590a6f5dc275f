// Stand-in for the UC media SDK's player-plugin description (com.uc.media.util.PluginInfo): the
// plugin setting names the folder holding the plugin's libraries and jars.
package com.uc.media.util;

import android.content.Context;

public final class PluginInfo {
    /** The plugin folder, ending with a separator. */
    public String soDir;
    /** The plugin jar; empty until the caller picks one. */
    public String dexPath = "";

    private PluginInfo(String soDir) {
        this.soDir = soDir;
    }

    public static PluginInfo create(Context context, String plugin) {
        return new PluginInfo(plugin.endsWith("/") ? plugin : plugin + "/");
    }
}
