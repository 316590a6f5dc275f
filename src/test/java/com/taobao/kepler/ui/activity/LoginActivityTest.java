/*
 * Calls LoginActivity.performLogin from the application context in several account states and
 * inspects the intents it records and the notifications it posts. With no account it starts
 * LoginActivity itself with the clear-task flag. With a restored account it starts the home tab
 * and carries the caller's extras across. The third test goes past the started intent: a local
 * OPEN broadcast reaches the receiver the entry registers and posts a notification, and an account
 * switch through the login SDK with a stored session removes it. TestAccounts signs out after each
 * test so account state doesn't carry over.
 */
package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import com.ali.user.mobile.rpc.login.model.SessionModel;
import com.ali.user.mobile.security.SecurityGuardManagerWraper;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler2.ui.login.AppProvider;
import com.taobao.login4android.Login;
import com.taobao.login4android.constants.LoginEnvType;
import org.robolectric.shadows.ShadowNotificationManager;
import com.taobao.kepler.ApplicationHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Context;
import android.app.NotificationManager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** kua-4 (waits here until the MainTab screens build): login entry routes to the login screen or the home tab. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * JUnit builds a new test instance for each method, so this field holds the application
     * Robolectric set up for that one test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void signOut() throws Exception {
        TestAccounts.signOut();
    }

    @Test
    public void withoutAnAccountTheLoginScreenOpensInANewTask() throws Exception {
        TestAccounts.signOut();
        LoginActivity.performLogin(app);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The bit test passes whenever CLEAR_TASK is among the flags, whatever other flags the
        // intent also carries.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void aSignedInAccountGoesToTheHomeTabWithTheCallersExtras() throws Exception {
        TestAccounts.signInRestored();
        // The caller's intent carries the extra "from" with the value test; the started home
        // intent must still hold it.
        LoginActivity.performLogin(app, new Intent().putExtra("from", "test").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainTabHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("test", next.getStringExtra("from"));
    }

    /** k-common-1: the account receiver the login entry registers hears the login screen's local OPEN and posts the
     * widget, and the app-wide account switch (the account screen's changeAccount) removes it. */
    @Test
    public void theRegisteredAccountReceiverPostsTheWidgetOnOpenAndAnAccountSwitchRemovesIt() throws Exception {
        TestAccounts.signOut();
        LoginActivity.performLogin(app);
        // The notification shadow is read from the context ApplicationHelper returns, not from the
        // test's own app field.
        Context helperApp = ApplicationHelper.getApplication();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) helperApp.getSystemService(Context.NOTIFICATION_SERVICE));
        // sendBroadcastSync runs the local receivers before it returns, so the notification can be
        // asserted at once without idling the looper.
        LocalBroadcastManager.getInstance(helperApp).sendBroadcastSync(new Intent("com.ali.user.sdk.login.OPEN"));
        assertNotNull(notifications.getNotification(20170213));

        // The SDK is initialised, and a session for user 55 is written to file with an expiry one
        // hour ahead (current seconds + 3600), so changeAccount("55") has a stored session to
        // switch to.
        Login.init(app, "ttid", "4.3.0", LoginEnvType.ONLINE, new AppProvider());
        SessionModel stored = new SessionModel();
        stored.userId = "55";
        stored.sid = "sid-55";
        stored.expires = System.currentTimeMillis() / 1000 + 3600;
        SecurityGuardManagerWraper.putSessionModelToFile(stored);
        account.AccountManager.changeAccount("55");
        // The removal doesn't happen within the switch call, so the test polls until no
        // notification with that id remains before asserting.
        LocalMtop.waitUntil(() -> notifications.getNotification(20170213) == null);
        assertNull(notifications.getNotification(20170213));
    }
}
