// Stand-in for the FIDO service's binder interface (com.garletra.android.framework.service.IFidoService):
// no FIDO service app is installed here; a binder is usable only when it holds the interface locally.
package com.garletra.android.framework.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IFidoService extends IInterface {
    int processXmlCommand(List<String> jsonList) throws RemoteException;

    abstract class Stub extends android.os.Binder implements IFidoService {
        private static final String DESCRIPTOR = IFidoService.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IFidoService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IFidoService ? (IFidoService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
