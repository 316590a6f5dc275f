/*
 * Checks the manifest routing of the DEBUG_INSTANCE_REFRESH broadcast and
 * RefreshBroadcastReceiver's handling of it. A package-limited query must resolve exactly one
 * receiver, and it must be RefreshBroadcastReceiver. Then a directly built receiver gets the
 * refresh action before and after targetUri is set, plus an unrelated action. The test passes only
 * if none of these calls throws.
 */
package com.taobao.kepler.weex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** k-weex-1: the debug refresh broadcast is routed to the receiver, which takes it and other actions without failing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RefreshBroadcastReceiverTest {

    @Test
    public void refreshBroadcastReachesTheReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the query to receivers declared by this app.
        Intent refresh = new Intent("DEBUG_INSTANCE_REFRESH").setPackage(app.getPackageName());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(refresh, 0);
        assertEquals(1, receivers.size());
        assertEquals(RefreshBroadcastReceiver.class.getName(), receivers.get(0).activityInfo.name);

        // The receiver is built directly, not through the system, so onReceive can be called by
        // hand with chosen state.
        RefreshBroadcastReceiver receiver = new RefreshBroadcastReceiver();
        // At this first call targetUri has not been set.
        receiver.onReceive(app, refresh);
        // The field is set to a local WebSocket URI, so the second refresh runs with a target.
        receiver.targetUri = java.net.URI.create("ws://127.0.0.1/debug");
        receiver.onReceive(app, refresh);
        // An action the receiver was not routed for must also be taken without an exception.
        receiver.onReceive(app, new Intent("OTHER"));
        assertTrue(receivers.get(0).activityInfo.enabled);
    }
}
