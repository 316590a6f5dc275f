/*
 * Covers WidgetNotificationBroadcastReceiver along two routes. On the trigger intent, the receiver
 * starts WidgetUpdateLongRunningService. With no account signed in, a notification is then posted
 * under IDENTIFIER, and its tap intent carries Tab_Login. showWidget, called directly with
 * response data holding a single key-value entry, also posts that notification. In both tests,
 * notifications are looked up by id through Robolectric's ShadowNotificationManager.
 */
package com.taobao.kepler.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.taobao.kepler.WidgetUpdateLongRunningService;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.network.response.GetwidgetdataResponseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetNotificationBroadcastReceiverTest {

    /** k-push-2: the hourly TRIGGER re-arms the alarm; signed out, the blocked refresh leaves the sign-in widget. */
    @Test
    public void triggerRearmsAndSignedOutShowsTheSignInWidget() throws Exception {
        // Signing out first guarantees that the refresh started by the trigger runs without an
        // account.
        TestAccounts.signOut();
        Application app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Calls onReceive directly rather than broadcasting, so delivery needs no looper idling.
        new WidgetNotificationBroadcastReceiver().onReceive(app, WidgetNotificationBroadcastReceiver.getTriggerIntent());

        assertEquals(WidgetUpdateLongRunningService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The notification is posted asynchronously after the service starts, so the test polls
        // until it exists under IDENTIFIER.
        LocalMtop.waitUntil(() -> notifications.getNotification(WidgetNotificationBroadcastReceiver.IDENTIFIER) != null);
        Notification widget = notifications.getNotification(WidgetNotificationBroadcastReceiver.IDENTIFIER);
        // getSavedIntent exposes the Intent wrapped inside the PendingIntent, so its extras can be
        // checked.
        Intent click = shadowOf(widget.contentIntent).getSavedIntent();
        assertTrue(click.getBooleanExtra("Tab_Login", false));
    }

    /** A data list with a single figure still shows the widget. */
    @Test
    public void aSingleFigureStillShowsTheWidget() {
        Application app = RuntimeEnvironment.getApplication();
        MKeyValueDTO cost = new MKeyValueDTO();
        // The name string is passed through unchanged; value and rise are strings too.
        cost.name = "花费";
        cost.value = "12";
        cost.rise = "1";
        GetwidgetdataResponseData data = new GetwidgetdataResponseData();
        // The realTimeList holds exactly one element, paired below with the REAL_TIME mode
        // argument.
        data.realTimeList = java.util.List.of(cost);
        WidgetNotificationBroadcastReceiver.showWidget(app, data, WidgetNotificationBroadcastReceiver.REAL_TIME);

        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertNotNull(notifications.getNotification(WidgetNotificationBroadcastReceiver.IDENTIFIER));
    }
}
