// Stand-in for the web engine's child-process launcher thread (org.chromium.content.browser.LauncherThread):
// the thread starts when the class is initialized; c is the marker its users read to force that.
package org.chromium.content.browser;

import android.os.HandlerThread;

public class LauncherThread {
    public static final int c;
    static {
        HandlerThread thread = new HandlerThread("Chrome_ProcessLauncherThread");
        thread.start();
        c = 0;
    }
}
