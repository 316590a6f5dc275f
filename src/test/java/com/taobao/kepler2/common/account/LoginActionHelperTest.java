/*
 * Checks which login broadcasts reach a receiver registered through LoginActionHelper below
 * Android 13. The receiver records each action. OtherApp registers it under older-platform rules
 * and sends a logout as another app, and then the app itself sends a login cancel.
 */
package com.taobao.kepler2.common.account;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.taobao.kepler.host.OtherApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginActionHelperTest {

    /** Below Android 13 the app's own login broadcasts arrive and another app's do not. */
    @Test
    public void belowAndroid13AnotherAppsLogoutDoesNotArrive() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> got = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getAction());
            }
        };
        // Registration runs inside belowAndroid13, so the older platform's rules apply to it.
        OtherApp.belowAndroid13(() -> LoginActionHelper.registerLoginReceiver(app, receiver));
        OtherApp.sendBroadcast(new Intent("NOTIFY_LOGOUT"));
        app.sendBroadcast(new Intent("NOTIFY_LOGIN_CANCEL"));
        // Both broadcasts are delivered only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // Unregistered before the assert so the receiver does not stay registered for later tests.
        LoginActionHelper.unregisterLoginReceiver(app, receiver);
        // Only the app's own cancel may arrive; the other app's logout must be absent.
        assertEquals(Collections.singletonList("NOTIFY_LOGIN_CANCEL"), got);
    }
}
