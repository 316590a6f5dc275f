/*
 * Signs in with stored test credentials and listens on the local broadcast manager for both the
 * logout and the login-success actions. It then checks that logout sends only the logout action.
 * The After method signs out, so no session carries over into other tests.
 */
package com.taobao.kepler.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.taobao.kepler.Globals;
import com.taobao.kepler.account.session.broadcast.AccountAction;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    @After
    public void signOut() throws Exception {
        TestAccounts.signOut();
    }

    /** A logout tells the app's listeners of a logout, not of a login. */
    @Test
    public void logoutBroadcastsLogout() {
        TestAccounts.signInStored();
        final List<String> got = new ArrayList<>();
        // Both actions are registered so that a login-success broadcast sent by mistake would be
        // recorded and fail the exact-list check.
        IntentFilter filter = new IntentFilter(AccountAction.NOTIFY_LOGOUT_V2);
        filter.addAction(AccountAction.NOTIFY_LOGIN_SUCCESS_V2);
        LocalBroadcastManager.getInstance(Globals.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getAction());
            }
        }, filter);

        AccountManager.getInstance().logout();
        // Local broadcasts are delivered through the main looper, so idling it delivers them
        // before the assertion.
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList(AccountAction.NOTIFY_LOGOUT_V2), got);
    }
}
