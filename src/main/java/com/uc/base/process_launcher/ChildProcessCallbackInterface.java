package com.uc.base.process_launcher;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * IChildProcessCallback: what a child process reports back to the browser (its pid, then the end of
 * its start-up). CallbackStub receives the calls.
 */
interface ChildProcessCallbackInterface extends IInterface {
    void onPid(int pid) throws RemoteException;

    void onFinished() throws RemoteException;
}
