/*
 * Checks through the package manager that the vendor push MESSAGE action, limited to this app's
 * package, resolves to exactly one receiver, the one under test. It then delivers the intent to a
 * new receiver instance, and the test passes if onReceive does not throw.
 */
package com.taobao.kepler.agoo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** k-agoo-1: the Meizu vendor channel's messages reach the app's receiver through the manifest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MeizuPushMsgReceiverTest {

    @Test
    public void vendorPushMessageResolvesToTheReceiver() {
        // The package is fixed to the app id, so only this app's manifest entries are counted.
        Intent intent = new Intent("com.meizu.flyme.push.intent.MESSAGE").setPackage("com.taobao.kepler");
        List<ResolveInfo> receivers = RuntimeEnvironment.getApplication().getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, receivers.size());
        assertEquals(MeizuPushMsgReceiver.class.getName(), receivers.get(0).activityInfo.name);
        new MeizuPushMsgReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
    }
}
