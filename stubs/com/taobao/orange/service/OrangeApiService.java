// Stand-in for the config centre SDK's bound service (com.taobao.orange.service.OrangeApiService):
// hands out the local config service.
package com.taobao.orange.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.taobao.orange.aidl.OrangeApiServiceStub;

public class OrangeApiService extends Service {
    private OrangeApiServiceStub stub;

    @Override
    public IBinder onBind(Intent intent) {
        if (stub == null) {
            stub = new OrangeApiServiceStub(this);
        }
        return stub;
    }
}
