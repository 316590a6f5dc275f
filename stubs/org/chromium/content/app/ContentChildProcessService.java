// Stand-in for the web engine's child process service base (org.chromium.content.app.ContentChildProcessService).
package org.chromium.content.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ContentChildProcessService extends Service {
    /** Flag read before the class check; touching it loads this class. */
    public static int o;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
