package com.uc.proc;

import android.os.Handler;

/** Provides the handler a process group posts its launch work to. */
public interface CarClubReqListenerOwnerFive {
    Handler createHandler(int type, int mode);
}
