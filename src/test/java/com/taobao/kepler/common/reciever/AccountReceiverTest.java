/*
 * Drives AccountReceiver directly through onReceive with bare action intents, then reads the
 * notification manager's shadow. A login-open broadcast posts one notification under a fixed id,
 * and tapping it opens WelcomeActivity on its login tab. The reset, shop-switch and logout actions
 * take notifications down again. The reset case also checks that LoginFlags' signed-in flag is
 * cleared.
 */
package com.taobao.kepler.common.reciever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.taobao.kepler.login.LoginFlags;
import com.taobao.kepler.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** k-common-1 (waits here until LoginActivity/WelcomeActivity build): login opening posts the widget, a reset or a switch removes it. */
@RunWith(RobolectricTestRunner.class)
public class AccountReceiverTest {

    /**
     * The receiver is handed this same application context, so the notifications it posts land in
     * the manager the shadow below reads.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /**
     * Each call builds a fresh receiver, so only the posted notifications and LoginFlags carry
     * over from one broadcast to the next.
     */
    private void send(String action) {
        new AccountReceiver().onReceive(app, new Intent(action));
    }

    @Test
    public void loginOpenPostsTheWidgetAndAResetRemovesIt() {
        send("com.ali.user.sdk.login.OPEN");
        Notification widget = notifications.getNotification(20170213);
        assertNotNull(widget);
        // The saved intent is what tapping the notification would start; its component is non-null
        // only for an explicit intent.
        Intent click = shadowOf(widget.contentIntent).getSavedIntent();
        assertEquals(WelcomeActivity.class.getName(), click.getComponent().getClassName());
        assertEquals(true, click.getBooleanExtra("Tab_Login", false));

        // Set beforehand so the assertFalse below shows that the reset cleared the flag, not that
        // it was never set.
        LoginFlags.setUserLogin(true);
        send("NOTIFY_LOGIN_STATUS_RESET");
        assertNull(notifications.getNotification(20170213));
        assertFalse(LoginFlags.isUserLogin());
    }

    @Test
    public void switchingShopOrLoggingOutRemovesEveryNotification() {
        send("com.ali.user.sdk.login.OPEN");
        send("com.taobao.kepler.account.switch.SHOP");
        // size() counts every posted notification, so zero means none remain, not just the one
        // under the widget's id.
        assertEquals(0, notifications.size());
        send("com.ali.user.sdk.login.OPEN");
        send("com.taobao.kepler.account.logout");
        assertEquals(0, notifications.size());
    }
}
