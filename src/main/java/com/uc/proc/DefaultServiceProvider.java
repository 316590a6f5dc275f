package com.uc.proc;

import android.os.Handler;
import android.os.HandlerThread;

/** Default provider: one handler thread per process group, named after its type and mode. */
final class DefaultServiceProvider implements CarClubReqListenerOwnerFive {
    @Override
    public Handler createHandler(int type, int mode) {
        HandlerThread thread = new HandlerThread("proc_" + ProcTypes.getName(type) + "_" + mode);
        thread.start();
        return new Handler(thread.getLooper());
    }
}
