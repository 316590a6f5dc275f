/*
 * Client-side binder proxy for the child service that turns each call into a Parcel transaction on
 * the remote IBinder. Every request starts with the same interface token and is then followed by
 * the method's arguments. startChild, setFlags and setParams are sent one-way with no reply.
 * isReady, setPriority and setSurface wait for a reply and rethrow any remote exception through
 * readException. Both parcels are recycled in finally blocks, so they are released even when a
 * call throws.
 */
package com.uc.base.process_launcher;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

final class ChildProcessServiceProxy implements ChildProcessServiceProxyBinder {
    private IBinder remote;

    public ChildProcessServiceProxy(IBinder remote) {
        super();
        this.remote = remote;
    }

    // Implements android.os.IInterface.
    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    // Implements com.uc.base.process_launcher.ChildProcessServiceProxyBinder.
    @Override
    public final void startChild(Bundle params, ChildProcessCallbackInterface callback, List binderFiles) throws RemoteException {
        // Parcel layout: the interface token, then a presence int (1 followed by the bundle, or 0
        // for no bundle), then the callback binder, then the binder list.
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.uc.base.process_launcher.IChildProcessService");
            if (params != null) {
                data.writeInt(1);
                params.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }

            // The callback must be a CallbackStub, otherwise this cast throws ClassCastException.
            data.writeStrongBinder(((CallbackStub) callback));
            data.writeBinderList(binderFiles);
            // Code 2 is sent with flag 1, a one-way call, so no reply parcel is passed and the
            // caller does not wait.
            if (!this.remote.transact(2, data, null, 1)) {
                int fallback = ChildProcessServiceStub.fallback;
            }
        } finally {
            data.recycle();
        }
    }

    // Implements com.uc.base.process_launcher.ChildProcessServiceProxyBinder.
    @Override
    public final boolean isReady() throws RemoteException {
        boolean ret = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.uc.base.process_launcher.IChildProcessService");
            IBinder remote = this.remote;
            // Code 1 is a two-way call: any reply int other than zero means ready, and zero means
            // not ready.
            if (!remote.transact(1, data, reply, 0)) {
                int fallback = ChildProcessServiceStub.fallback;
            }

            reply.readException();
            if (reply.readInt() != 0) {
                ret = true;
            }

            return ret;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    // Implements com.uc.base.process_launcher.ChildProcessServiceProxyBinder.
    @Override
    public final void setFlags(int flags) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.uc.base.process_launcher.IChildProcessService");
            data.writeInt(flags);
            // Code 4 is sent one-way and carries only the flags int.
            if (!this.remote.transact(4, data, null, 1)) {
                int fallback = ChildProcessServiceStub.fallback;
            }
        } finally {
            data.recycle();
        }
    }

    // Implements com.uc.base.process_launcher.ChildProcessServiceProxyBinder.
    @Override
    public final void setPriority(int level) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.uc.base.process_launcher.IChildProcessService");
            data.writeInt(level);
            // Code 8 is sent two-way even though it returns nothing, so a remote exception still
            // reaches the caller.
            if (!this.remote.transact(8, data, reply, 0)) {
                int fallback = ChildProcessServiceStub.fallback;
            }

            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    // Implements com.uc.base.process_launcher.ChildProcessServiceProxyBinder.
    @Override
    public final void setParams(Bundle params) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.uc.base.process_launcher.IChildProcessService");
            // The presence marker is always 1, so params must not be null: writeToParcel on a null
            // params throws before anything is sent.
            data.writeInt(1);
            params.writeToParcel(data, 0);
            if (!this.remote.transact(6, data, null, 1)) {
                int fallback = ChildProcessServiceStub.fallback;
            }
        } finally {
            data.recycle();
        }
    }

    // Implements com.uc.base.process_launcher.ChildProcessServiceProxyBinder.
    @Override
    public final int setSurface(SurfaceWrapper surface) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.uc.base.process_launcher.IChildProcessService");
            // As in setParams, the surface must not be null. The int read from the reply is the
            // method's result.
            data.writeInt(1);
            surface.writeToParcel(data, 0);
            if (!this.remote.transact(7, data, reply, 0)) {
                int fallback = ChildProcessServiceStub.fallback;
            }

            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
