// Stand-in for the UC media SDK's plugin class loading (com.uc.media.util.DexLoader): a
// DexClassLoader over the plugin jar, with its native library folder.
package com.uc.media.util;

import android.util.Log;

import dalvik.system.DexClassLoader;

public final class DexLoader {
    private DexLoader() {
    }

    /** Null when the loader cannot be made. */
    public static ClassLoader createClassLoader(String dexPath, String odexDir, String soDir) {
        try {
            return new DexClassLoader(dexPath, odexDir, soDir, DexLoader.class.getClassLoader());
        } catch (Exception e) {
            Log.e("ucmedia", "createClassLoader " + dexPath + " failed: " + e);
            return null;
        }
    }
}
