/*
 * Unpacks incoming binder transactions for the child process service and dispatches them to the
 * abstract methods a subclass implements. asInterface gives a caller either this object itself,
 * when it lives in the same process, or a proxy around a remote binder. Each case checks the
 * interface token first, then reads arguments in the order the sender wrote them, and writes a
 * reply only for the calls that answer.
 */
package com.uc.base.process_launcher;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of IChildProcessService, reading what ChildProcessServiceProxy writes: 1 isReady,
 * 2 startChild, 4 setFlags, 6 setParams, 7 setSurface, 8 setPriority (2, 4 and 6 one-way).
 */
abstract class ChildProcessServiceStub extends Binder implements ChildProcessServiceProxyBinder {
    /**
     * Interface token that is checked on every transaction; the sending side must write exactly
     * this string.
     */
    static final String DESCRIPTOR = "com.uc.base.process_launcher.IChildProcessService";
    /** Read by the proxy when a transaction is not handled; nothing further is done then. */
    static int fallback;

    ChildProcessServiceStub() {
        // Registering itself under DESCRIPTOR is what lets queryLocalInterface in asInterface
        // return this object in the same process, so local calls skip parceling.
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns null for a null binder, the local object when queryLocalInterface finds one, and
     * otherwise a new ChildProcessServiceProxy wrapping the binder.
     */
    static ChildProcessServiceProxyBinder asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof ChildProcessServiceProxyBinder) {
            return (ChildProcessServiceProxyBinder) local;
        }
        return new ChildProcessServiceProxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                // enforceInterface throws SecurityException when the token at the head of the
                // parcel is not DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR);
                boolean ready = isReady();
                reply.writeNoException();
                reply.writeInt(ready ? 1 : 0);
                return true;
            case 2: {
                data.enforceInterface(DESCRIPTOR);
                // A leading int flags presence: nonzero means a Bundle follows, zero means null
                // was sent; the bundle, callback binder and binder list must be read in this
                // order.
                Bundle params = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                ChildProcessCallbackInterface callback = CallbackStub.asInterface(data.readStrongBinder());
                // No reply is written, so exceptions thrown by startChild do not reach the caller.
                startChild(params, callback, data.createBinderArrayList());
                return true;
            }
            case 4:
                data.enforceInterface(DESCRIPTOR);
                setFlags(data.readInt());
                return true;
            case 6:
                data.enforceInterface(DESCRIPTOR);
                setParams(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                return true;
            case 7: {
                data.enforceInterface(DESCRIPTOR);
                SurfaceWrapper surface = data.readInt() != 0 ? SurfaceWrapper.CREATOR.createFromParcel(data) : null;
                int result = setSurface(surface);
                // The no-exception header must precede the result so the reading side can check
                // for a remote exception before reading the int.
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 8:
                data.enforceInterface(DESCRIPTOR);
                setPriority(data.readInt());
                reply.writeNoException();
                return true;
            default:
                // Unknown codes go to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
