package com.uc.base.process_launcher;

import android.os.Bundle;
import android.os.Process;

import java.util.List;

/**
 * The binder a child process service hands to the browser: startChild passes the callback and the
 * start-up arguments to the service.
 */
final class ChildProcessBinder extends ChildProcessServiceStub {
    private final ChildProcessService service;

    ChildProcessBinder(ChildProcessService service) {
        this.service = service;
    }

    @Override
    public void startChild(Bundle params, ChildProcessCallbackInterface callback, List binderFiles) {
        synchronized (ChildProcessService.getLock(this.service)) {
            ChildProcessService.setCallback(this.service, callback);
        }
        ChildProcessService.receiveArgs(this.service, params, binderFiles);
    }

    @Override
    public boolean isReady() {
        return ChildProcessService.isBound(this.service);
    }

    @Override
    public void setFlags(int flags) {
        // No flag is read by the child in this build.
    }

    @Override
    public void setPriority(int level) {
        Process.setThreadPriority(level);
    }

    @Override
    public void setParams(Bundle params) {
        ChildProcessService.receiveArgs(this.service, params, null);
    }

    @Override
    public int setSurface(SurfaceWrapper surface) {
        throw new UnsupportedOperationException("no surface is passed to a child process");
    }
}
