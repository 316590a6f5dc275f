/*
 * Exercises the push path from start to finish. TaobaoIntentService.onMessage turns a JSON message
 * body into a posted notification. Tapping that notification's contentIntent broadcasts to
 * NotificationBroadcastReceiver, which starts an activity with the message's link and asks the
 * server to mark the message read. LocalMtop answers every call with an empty success and records
 * requests, so await can return the submitMsgRead call. The third test checks that a
 * notification_jumped broadcast without the isFromNotify flag starts nothing, while
 * handleFromNotify returns true once the flag is set.
 */
package com.taobao.kepler.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.taobao.kepler.TaobaoIntentService;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** k-push-1: a tap on a push notification reaches the receiver, which opens the message's link and marks it read. */
@RunWith(RobolectricTestRunner.class)
public class NotificationBroadcastReceiverTest {
    /**
     * Only the two tap tests create the server; it stays null in the third test, hence the null
     * check in tearDown.
     */
    private LocalMtop server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.close();
        TestAccounts.signOut();
    }

    @Test
    public void tappingAPushNotificationOpensItsLinkAndMarksTheMessageRead() throws Exception {
        TestAccounts.signInStored();
        // Every API call gets an empty success answer; the tests inspect only what was sent and
        // what was started.
        server = new LocalMtop(LocalMtop.ok("{}"));
        Application app = RuntimeEnvironment.getApplication();
        TaobaoIntentService service = Robolectric.buildService(TaobaoIntentService.class).create().get();
        // The exts object carries msgId and schema: schema becomes the page_url extra of the
        // started activity, and msgId is sent in submitMsgRead.
        service.onMessage(app, new Intent().putExtra("id", "agoo-1").putExtra("body",
                "{\"id\":1,\"title\":\"Budget\",\"text\":\"Your plan ran out\",\"exts\":{\"msgId\":\"55\",\"schema\":\"https://www.shop.example/a\"}}"));
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());

        // The tap broadcasts notification_jumped to the receiver declared in the manifest.
        posted.get(0).contentIntent.send();
        // The broadcast is delivered through the main looper; idling it runs the receiver before
        // the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.taobao.kepler2.ui.H5ActivityV2", next.getComponent().getClassName());
        assertEquals("https://www.shop.example/a", next.getStringExtra("page_url"));
        // await blocks until a submitMsgRead request arrives and returns its encoded text; once
        // decoded, the message id appears as the list [55].
        assertTrue(java.net.URLDecoder.decode(server.await("submitMsgRead"), "UTF-8").contains("[55]"));
    }

    @Test
    public void theOlderOfTwoNotificationsOpensItsOwnLink() throws Exception {
        TestAccounts.signInStored();
        server = new LocalMtop(LocalMtop.ok("{}"));
        Application app = RuntimeEnvironment.getApplication();
        TaobaoIntentService service = Robolectric.buildService(TaobaoIntentService.class).create().get();
        // Each pass posts a distinct message: i=1 gives text "Plan 1", msgId 51 and link /1; i=2
        // gives "Plan 2", msgId 52 and link /2.
        for (int i = 1; i <= 2; i++) {
            service.onMessage(app, new Intent().putExtra("id", "agoo-" + i).putExtra("body", "{\"id\":" + i
                    + ",\"title\":\"Budget\",\"text\":\"Plan " + i + "\",\"exts\":{\"msgId\":\"5" + i + "\",\"schema\":\"https://www.shop.example/" + i + "\"}}"));
        }
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(2, posted.size());
        for (Notification n : posted) {
            // Only the notification whose text is "Plan 1" is tapped, so a receiver that opened
            // the newer message's link would fail the assertion below.
            if ("Plan 1".contentEquals(n.extras.getCharSequence(Notification.EXTRA_TEXT))) n.contentIntent.send();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://www.shop.example/1", shadowOf(app).getNextStartedActivity().getStringExtra("page_url"));
    }

    @Test
    public void aJumpNotMarkedFromANotificationOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage keeps the broadcast inside the app; the intent has a navUrl but no
        // isFromNotify extra.
        app.sendBroadcast(new Intent("notification_jumped").setPackage(app.getPackageName())
                .putExtra("navUrl", "https://www.shop.example/a"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // Calls handleFromNotify directly with the same action and isFromNotify set to true, and
        // expects it to return true.
        assertTrue(new NotificationBroadcastReceiver().handleFromNotify(app,
                new Intent("notification_jumped").putExtra("isFromNotify", true).putExtra("navUrl", "https://www.shop.example/b")));
    }
}
