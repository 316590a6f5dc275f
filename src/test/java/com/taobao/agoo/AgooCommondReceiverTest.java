/*
 * Hands a command broadcast straight to the receiver and checks the service it starts. The service
 * class is the app's package name with a fixed suffix, and the action and the "command" extra are
 * passed on unchanged.
 */
package com.taobao.agoo;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AgooCommondReceiverTest {

    @Test
    public void commandBroadcastIsForwardedToTheAppsPushService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent command = new Intent("org.agoo.android.intent.action.COMMAND");
        command.putExtra("command", "registration");
        // onReceive is called directly and no broadcast is sent, so the shadow application has
        // recorded the service start by the next line.
        new AgooCommondReceiver().onReceive(app, command);

        // getNextStartedService takes the first recorded start; if the receiver started none it
        // returns null, and the next line would throw.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(app.getPackageName() + ".TaobaoIntentService", started.getComponent().getClassName());
        assertEquals("org.agoo.android.intent.action.COMMAND", started.getAction());
        assertEquals("registration", started.getStringExtra("command"));
    }
}
