package com.uc.base.process_launcher;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * IChildProcessService: what the browser asks of a child process service. ChildProcessServiceProxy
 * sends the calls, ChildProcessServiceStub receives them.
 */
interface ChildProcessServiceProxyBinder extends IInterface {
    void startChild(Bundle params, ChildProcessCallbackInterface callback, List binderFiles) throws RemoteException;

    boolean isReady() throws RemoteException;

    void setFlags(int flags) throws RemoteException;

    void setPriority(int level) throws RemoteException;

    void setParams(Bundle params) throws RemoteException;

    int setSurface(SurfaceWrapper surface) throws RemoteException;
}
