// Stand-in for the web SDK's global settings (com.uc.webview.base.SdkGlobalSettings): the settings
// object an SDK may hand to the core, and its access rule, under which every setting is open.
package com.uc.webview.base;

import java.util.Map;

public final class SdkGlobalSettings {
    public interface Interface {
        boolean isAccessible(int index, String value);

        boolean set(int index, String value);

        String get(int index);

        Map getModified();
    }

    public static boolean isAccessible(String caller, String value) {
        return true;
    }
}
