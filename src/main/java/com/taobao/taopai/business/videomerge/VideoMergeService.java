package com.taobao.taopai.business.videomerge;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs an asynchronous merge started by the preview page: each start hands its intent (session
 * data and params) to a VideoMergeService2, which broadcasts the merge states; the service stops
 * itself when that merge has finished.
 */
public class VideoMergeService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        new VideoMergeService2(this, () -> stopSelf(startId)).start(intent);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
