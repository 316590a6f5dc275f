package com.taobao.kepler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.taobao.kepler.push.NotificationBroadcastReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import appinfo.AppConfig;

/** k-1: a JSON push becomes a notification whose tap and dismiss go to the push receiver; pushes without a target are dropped; registration is announced in-app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TaobaoIntentServiceTest {

    private Application app;
    private TaobaoIntentService service;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppConfig.setApplication(app);
        service = Robolectric.buildService(TaobaoIntentService.class).create().get();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static Intent push(String body) {
        return new Intent().putExtra("body", body).putExtra("id", "agoo-1");
    }

    @Test
    public void pushWithATargetIsShownAndLongTextIsSplitIntoLines() {
        String text = "0123456789012345678901234567890123456789012345";
        service.onMessage(app, push("{\"id\":7,\"title\":\"Budget\",\"text\":\"" + text + "\","
                + "\"exts\":{\"msgId\":\"m1\",\"schema\":\"appscheme://m.app.example/web?u=1\"}}"));

        assertEquals(1, notifications.size());
        Notification n = notifications.getAllNotifications().get(0);
        assertEquals("Budget", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(3, n.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES).length);
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("notification_jumped", tap.getAction());
        assertEquals(NotificationBroadcastReceiver.class.getName(), tap.getComponent().getClassName());
        assertEquals("appscheme://m.app.example/web?u=1", tap.getStringExtra("navUrl"));
        assertEquals("m1", tap.getStringExtra("msgId"));
        assertEquals("agoo-1", tap.getStringExtra("agooMsgId"));
        assertTrue(tap.getBooleanExtra("isFromNotify", false));
        assertEquals("notification_cancelled", shadowOf(n.deleteIntent).getSavedIntent().getAction());
    }

    @Test
    public void pushesWithoutTargetOrWithBadBodyAreDropped() {
        service.onMessage(app, push("{\"id\":8,\"title\":\"x\",\"text\":\"y\"}"));
        service.onMessage(app, push("{\"id\":-1,\"title\":\"x\",\"text\":\"y\",\"exts\":{\"msgId\":\"m\"}}"));
        service.onMessage(app, push("not json"));
        service.onMessage(app, push(""));
        assertEquals(0, notifications.size());
        assertEquals(List.of("a", "b"), TaobaoIntentService.splitEqually("ab", 1));
    }

    @Test
    public void registrationIsAnnouncedInsideTheApp() {
        service.onRegistered(app, "token");
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("com.taobao.kepler", last.getAction());
        assertEquals("registered", last.getStringExtra("command"));
        assertEquals(app.getPackageName(), last.getPackage());
    }
}
