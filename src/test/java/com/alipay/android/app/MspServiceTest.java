/*
 * Creates the payment service through Robolectric and checks which binder onBind hands out for
 * each intent action, and that destroying the service restores the thread's uncaught-exception
 * handler. The two cashier actions get different binders, and a second action of the first
 * interface shares its binder. An unknown or null intent falls back to a single SDK binder.
 */
package com.alipay.android.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MspServiceTest {

    @Test
    public void bindingHandsOutTheCashierBinderForTheAction() throws Exception {
        ServiceController<MspService> controller = Robolectric.buildService(MspService.class).create();
        MspService service = controller.get();

        IBinder alipay = service.onBind(new Intent("com.alipay.android.app.IAliPay"));
        IBinder alixpay = service.onBind(new Intent("com.alipay.android.app.IAlixPay"));
        assertNotNull(alipay);
        assertNotNull(alixpay);
        assertNotSame(alipay, alixpay);
        // Binders are reused per interface: another action for the same interface returns the very
        // same object.
        assertSame(alipay, service.onBind(new Intent("com.eg.android.AlipayGphone.IAliPay")));
        // outside the wallet an unknown or missing action gets the SDK binder
        IBinder sdk = service.onBind(new Intent("other"));
        assertNotNull(sdk);
        // A null intent is handled like an unknown action and gets the same SDK binder, not a new
        // one.
        assertSame(sdk, service.onBind(null));

        // payment answers unpaid: the binder takes no transaction
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // transact returning false means the binder handled no call with code 1.
        assertFalse(sdk.transact(1, data, reply, 0));
        data.recycle();
        reply.recycle();
        controller.destroy();
    }

    /** A destroyed service leaves the thread's crash handler as it found it. */
    @Test
    public void destroyPutsBackTheThreadsCrashHandler() {
        // Read before create, so the check covers any handler that create installs and destroy
        // must undo.
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Robolectric.buildService(MspService.class).create().destroy();
        assertSame(before, Thread.currentThread().getUncaughtExceptionHandler());
    }
}
