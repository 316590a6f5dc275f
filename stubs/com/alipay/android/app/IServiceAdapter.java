// Stand-in for the payment SDK's binder source of MspService (com.alipay.android.app.IServiceAdapter).
package com.alipay.android.app;

import android.os.IBinder;

public interface IServiceAdapter {
    IBinder getAlipayBinder();

    IBinder getAlixpayBinder();

    IBinder getSdkpayBinder();
}
