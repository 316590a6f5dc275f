// Stand-in for the push SDK's receiver service (org.android.agoo.message.MessageReceiverService): hands each
// intent it is started with to the app's push service named by getIntentServiceClassName.
package org.android.agoo.message;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class MessageReceiverService extends Service {
    public abstract String getIntentServiceClassName(Context context);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Intent forward = new Intent(intent);
            forward.setClassName(this, getIntentServiceClassName(this));
            startService(forward);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
