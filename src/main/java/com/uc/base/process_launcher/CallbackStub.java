/*
 * Turns IChildProcessCallback calls into binder transactions and back. The child wraps the
 * browser's binder with asInterface and calls onPid or onFinished on the Proxy. The Proxy writes
 * the descriptor token and the arguments into a parcel and sends it one-way. The browser-side
 * subclass receives it in onTransact, checks the token and runs its own onPid or onFinished.
 */
package com.uc.base.process_launcher;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of IChildProcessCallback (transaction 1 onPid, 2 onFinished, both one-way);
 * asInterface gives the child a sender for a callback binder.
 */
abstract class CallbackStub extends Binder implements ChildProcessCallbackInterface {
    static final String DESCRIPTOR = "com.uc.base.process_launcher.IChildProcessCallback";

    CallbackStub() {
        // Registers this object under DESCRIPTOR, so within the same process queryLocalInterface
        // returns it and asInterface skips the Proxy.
        attachInterface(this, DESCRIPTOR);
    }

    static ChildProcessCallbackInterface asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof ChildProcessCallbackInterface) {
            return (ChildProcessCallbackInterface) local;
        }
        return new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                // Throws SecurityException when the parcel's token is not DESCRIPTOR, so a call
                // meant for another interface never reaches onPid.
                data.enforceInterface(DESCRIPTOR);
                onPid(data.readInt());
                return true;
            case 2:
                data.enforceInterface(DESCRIPTOR);
                onFinished();
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    private static final class Proxy implements ChildProcessCallbackInterface {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void onPid(int pid) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(pid);
                // FLAG_ONEWAY with a null reply returns without waiting for the receiver, so an
                // error thrown in its onPid does not come back to the sender.
                remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
        }

        @Override
        public void onFinished() throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(2, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
        }
    }
}
