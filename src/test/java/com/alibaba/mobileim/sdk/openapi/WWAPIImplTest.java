/*
 * Checks when WWAPIImpl sends a text message to the IM app. It returns -1 while that package is
 * missing, -2 for an empty text, and 0 once the app is installed and the text is valid. On success
 * it starts an activity in that package. The intent's extras carry the text, a command type and
 * the sender name given to the constructor, and they rebuild a request that sends again.
 */
package com.alibaba.mobileim.sdk.openapi;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WWAPIImplTest {

    private static WWTextMessage text(String s) {
        WWTextMessage m = new WWTextMessage();
        m.setText(s);
        return m;
    }

    @Test
    public void textMessageGoesToTheImAppOnlyWhenItIsInstalledAndValid() {
        Application app = RuntimeEnvironment.getApplication();
        WWAPIImpl api = new WWAPIImpl(app, "kp_app");
        // No IM app: nothing is sent.
        assertEquals(-1, api.sendReq(new SendMessageReq(text("hello"))));
        assertFalse(api.openWWApp());

        PackageInfo im = new PackageInfo();
        im.packageName = "com.alibaba.mobileim";
        im.versionCode = 300;
        // Robolectric's package manager now lists the IM package, and its versionCode 300 is read
        // back as the supported API level.
        shadowOf(app.getPackageManager()).installPackage(im);
        assertEquals(300, api.getWWAppSupportAPI());
        // An empty text fails its own check.
        assertEquals(-2, api.sendReq(new SendMessageReq(text(""))));
        // The failed check started no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        assertEquals(0, api.sendReq(new SendMessageReq(text("hello"))));
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.alibaba.mobileim", sent.getComponent().getPackageName());
        assertEquals("hello", sent.getStringExtra("text_message_text"));
        assertEquals(2, sent.getIntExtra("wwapi_command_type", 0));
        assertEquals("kp_app", sent.getStringExtra("message_from"));
        // The request comes back whole from the sent extras.
        Bundle extras = sent.getExtras();
        SendMessageReq back = new SendMessageReq(extras);
        // A fresh instance sends the rebuilt request and gets 0, so the extras alone hold
        // everything the request needs.
        assertEquals(0, new WWAPIImpl(app, "kp_app").sendReq(back));
    }
}
