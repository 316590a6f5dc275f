package com.taobao.kepler.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ali.user.mobile.common.api.AliUserLogin;
import com.taobao.kepler.ui.fragment.LoginMainFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Session recovery: LoginHelper.recoverLogin and its RecoverLoginReceiver, as the login SDK's broadcasts reach them. */
@RunWith(RobolectricTestRunner.class)
public class RecoverLoginReceiverTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        LoginReceiverRegistry.unregisterLoginReceiver(app, LoginHelper.recoverReceiver);
        LoginFlags.resetLoginFlag();
    }

    private void send(String action) {
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(new Intent(action));
    }

    @Test
    public void cancelledRecoveryClearsFlagsOnce() {
        LoginHelper.recoverLogin(app);
        assertEquals(LoginMainFragment.class, AliUserLogin.mAppreanceExtentions.getFullyCustomizeLoginFragment());

        LoginFlags.setLogining(true);
        LoginFlags.setUserLogin(true);
        send("com.ali.user.sdk.login.CANCEL");
        assertFalse(LoginFlags.isLogining());

        // onRecoverFail unregistered the receiver: a later cancel no longer reaches it.
        LoginFlags.setUserLogin(true);
        send("com.ali.user.sdk.login.CANCEL");
        assertTrue(LoginFlags.isUserLogin());
    }

    @Test
    public void otherLoginActionsLeaveRecoveryRunning() {
        LoginHelper.recoverLogin(app);
        LoginFlags.setLogining(true);
        LoginFlags.setUserLogin(true);
        send("com.ali.user.sdk.login.SUCCESS");
        send("com.ali.user.sdk.login.FAIL");
        assertTrue(LoginFlags.loginInProgress.get());
        assertTrue(LoginFlags.isUserLogin());

        send("com.ali.user.sdk.login.CANCEL");
        assertFalse(LoginFlags.isLogining());
    }
}
