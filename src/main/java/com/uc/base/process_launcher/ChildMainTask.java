/*
 * Runs in the child after start-up, sharing state with ChildProcessBinder through the service. It
 * waits on the main thread's monitor until a command line is present, and it sets the pid and
 * reads the callback under the same service lock that startChild holds when it stores the
 * callback.
 */
package com.uc.base.process_launcher;

import android.os.Process;

import com.uc.proc.ProcessLog;

/**
 * Body of the child's main thread: waits for the command line from receiveArgs, reports the pid,
 * runs the engine main through the delegate, then reports the start-up finished.
 */
final class ChildMainTask implements Runnable {
    private final ChildProcessService service;

    ChildMainTask(ChildProcessService service) {
        this.service = service;
    }

    @Override
    public void run() {
        ChildProcessService service = this.service;
        Thread mainThread = ChildProcessService.getMainThread(service);
        try {
            synchronized (mainThread) {
                while (ChildProcessService.getCommandLine(service) == null) {
                    // The loop makes a wakeup that comes before the command line is set simply
                    // wait again.
                    mainThread.wait();
                }
            }
            ChildProcessCallbackInterface callback;
            synchronized (ChildProcessService.getLock(service)) {
                int pid = ChildProcessService.setPid(service, Process.myPid());
                // Kept in a local so onFinished goes to this same callback even if another is
                // stored meanwhile.
                callback = ChildProcessService.getCallback(service);
                if (callback != null) {
                    callback.onPid(pid);
                }
            }
            if (service.descriptorsTask != null) {
                service.descriptorsTask.run();
            }
            ChildProcessService.getDelegate(service).runMain(ChildProcessService.getContext(service),
                    ChildProcessService.getCommandLine(service), ChildProcessService.getExtraFiles(service));
            if (callback != null) {
                callback.onFinished();
            }
        } catch (Throwable e) {
            ProcessLog.logErrorThrowable("ChildService", "child main failed", e);
        }
    }
}
