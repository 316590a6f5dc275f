/*
 * Registers LoginHelper.recoverReceiver as the login receiver and sends login SDK actions through
 * synchronous local broadcasts, then reads the static LoginFlags. CANCEL clears the in-progress
 * flags and unregisters the receiver. SUCCESS and FAIL leave both flags set. tearDown unregisters
 * and resets the flags, because the receiver and flags are static and outlive each test.
 */
package com.taobao.kepler.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import appinfo.AppConfig;

/** Session recovery: LoginHelper's RecoverLoginReceiver, registered as recoverLogin does, as the login SDK's broadcasts reach them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecoverLoginReceiverTest {

    /**
     * The same application context is used for registration, broadcasting and AppConfig.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** What KPApplication.attachBaseContext does first. */
    @Before
    public void setUp() {
        AppConfig.setApplication((Application) app);
    }

    @After
    public void tearDown() {
        // Runs even when the receiver has already unregistered itself, and resets the flags so the
        // next test starts clean.
        LoginReceiverRegistry.unregisterLoginReceiver(app, LoginHelper.recoverReceiver);
        LoginFlags.resetLoginFlag();
    }

    private void send(String action) {
        // sendBroadcastSync delivers before it returns, so the assertions right after a send see
        // the receiver's effect.
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(new Intent(action));
    }

    @Test
    public void cancelledRecoveryClearsFlagsOnce() {
        // Registered with the registry's own filter, the same way the app registers it.
        LoginReceiverRegistry.registerLoginReceiver(app, LoginHelper.recoverReceiver, LoginReceiverRegistry.mfilter);

        LoginFlags.setLogining(true);
        LoginFlags.setUserLogin(true);
        send("com.ali.user.sdk.login.CANCEL");
        // The cancel cleared the logining flag.
        assertFalse(LoginFlags.isLogining());

        // onRecoverFail unregistered the receiver: a later cancel no longer reaches it.
        LoginFlags.setUserLogin(true);
        // userLogin was set true again just before this send; it staying true proves the receiver
        // no longer gets the broadcast.
        send("com.ali.user.sdk.login.CANCEL");
        assertTrue(LoginFlags.isUserLogin());
    }

    @Test
    public void otherLoginActionsLeaveRecoveryRunning() {
        LoginReceiverRegistry.registerLoginReceiver(app, LoginHelper.recoverReceiver, LoginReceiverRegistry.mfilter);
        LoginFlags.setLogining(true);
        LoginFlags.setUserLogin(true);
        send("com.ali.user.sdk.login.SUCCESS");
        send("com.ali.user.sdk.login.FAIL");
        // loginInProgress is still set after SUCCESS and FAIL, so this receiver reacts to neither
        // action.
        assertTrue(LoginFlags.loginInProgress.get());
        assertTrue(LoginFlags.isUserLogin());

        send("com.ali.user.sdk.login.CANCEL");
        // A later CANCEL still reaches the receiver, so it stayed registered through the other
        // actions.
        assertFalse(LoginFlags.isLogining());
    }
}
