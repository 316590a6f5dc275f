/*
 * Registers the app's login receiver as app start-up does, sets a push alias, and sends two
 * broadcasts: a login cancel must keep the alias and a logout must clear it.
 */
package com.taobao.kepler2.common.account;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.taobao.agoo.TaobaoRegister;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import appinfo.AppConfig;
import appinfo.ApplicationHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApplicationLoginBroadcastReceiverTest {

    /** Registered as SdkInitManager does; a logout with no session left removes the push alias. */
    @Test
    public void logoutBroadcastRemovesPushAlias() {
        Application app = RuntimeEnvironment.getApplication();
        com.taobao.login4android.Login.session = null; // a session an earlier test signed in is process-wide
        // The test Application is put into both holders before the receiver is registered.
        AppConfig.setApplication(app);
        ApplicationHolder.setApplication(app);
        LoginActionHelper.registerLoginReceiver(app, new ApplicationLoginBroadcastReceiver());
        // Sets the alias that the asserts below read back.
        TaobaoRegister.setAlias(app, "2200000001", null);

        app.sendBroadcast(new Intent("NOTIFY_LOGIN_CANCEL"));
        // Broadcasts are delivered on the main looper, so it is idled after each send before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        // A login cancel is not a logout, so the alias stays.
        assertEquals("2200000001", TaobaoRegister.getAlias());

        app.sendBroadcast(new Intent("NOTIFY_LOGOUT"));
        shadowOf(Looper.getMainLooper()).idle();
        // With no session left, the logout must leave no alias.
        assertNull(TaobaoRegister.getAlias());
    }
}
