// Stand-in for the UC web core's statistics interface (com.uc.webview.export.internal.interfaces.IWaStat):
// counted events go to the log.
package com.uc.webview.export.internal.interfaces;

import android.util.Log;

public interface IWaStat {
    class WaStat {
        public static void stat(String key) {
            Log.i("WaStat", "stat " + key);
        }
    }
}
