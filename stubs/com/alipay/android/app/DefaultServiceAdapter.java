// Stand-in for the payment SDK's cashier binders (com.alipay.android.app.DefaultServiceAdapter). Payment answers
// unpaid: each binder is a bare Binder whose transactions all fail, so no payment goes through.
package com.alipay.android.app;

import android.os.Binder;
import android.os.IBinder;

public class DefaultServiceAdapter implements IServiceAdapter {
    private final IBinder alipay = new Binder();
    private final IBinder alixpay = new Binder();
    private final IBinder sdkpay = new Binder();

    @Override
    public IBinder getAlipayBinder() {
        return alipay;
    }

    @Override
    public IBinder getAlixpayBinder() {
        return alixpay;
    }

    @Override
    public IBinder getSdkpayBinder() {
        return sdkpay;
    }
}
