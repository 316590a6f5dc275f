// Stand-in for the web engine's child process service base (org.chromium.content.app.ContentChildProcessService):
// hosts the project's ChildProcessService with the engine delegate stand-in.
package org.chromium.content.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.uc.base.process_launcher.ChildProcessService;

public class ContentChildProcessService extends Service {
    /** Flag read before the class check; touching it loads this class. */
    public static int o;

    private ChildProcessService childService;

    @Override
    public void onCreate() {
        super.onCreate();
        this.childService = new ChildProcessService(new ContentChildProcessServiceDelegate(), this, getApplicationContext());
        this.childService.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.childService.onBind(intent);
    }
}
