// Stand-in for the config centre SDK's service interface (com.taobao.orange.aidl.IOrangeApiService):
// the calls OrangeConfig makes on its bound or local config service.
package com.taobao.orange.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public interface IOrangeApiService extends IInterface {
    void init() throws RemoteException;

    void addFail(String namespace) throws RemoteException;

    String getConfig(String groupName, String key, String defaultValue) throws RemoteException;

    Map<String, String> getConfigs(String groupName) throws RemoteException;

    void registerListener(String[] groupNames, OrangeConfigListenerStub listener) throws RemoteException;

    void registerListenerV1(String[] groupNames, OrangeConfigListenerStubV1 listener) throws RemoteException;

    void unregisterListener(String[] groupNames) throws RemoteException;

    void enterForeground() throws RemoteException;

    void enterBackground() throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this stub has no onTransact override and no Proxy class, so
     * calls cannot travel through transact from another process.
     */
    abstract class Stub extends Binder implements IOrangeApiService {
        private static final String DESCRIPTOR = "com.taobao.orange.aidl.IOrangeApiService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** Only an in-process binder is understood (the stand-in has no remote transport). */
        public static IOrangeApiService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IOrangeApiService ? (IOrangeApiService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
