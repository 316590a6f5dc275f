/*
 * Checks the deep-link trampoline. Signed out, a msgcenter link sends the user to MainActivity,
 * and the trampoline finishes. Signed in, a keyword concernlist link goes through the router, and
 * the test drains every started intent. The test then counts that MyFollowActivity was started
 * once.
 */
package com.taobao.kepler.ui.activity;

import android.content.Intent;
import android.net.Uri;

import com.taobao.kepler.host.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** kua-3: without an account the trampoline opens MainActivity instead of routing the uri, and finishes. */
@RunWith(RobolectricTestRunner.class)
public class NavActivityTest {

    @Test
    public void withoutAnAccountTheUriFallsBackToMainActivity() throws Exception {
        // Signed out explicitly, since another test may have left an account behind.
        TestAccounts.signOut();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NavActivity.class)
                .setData(Uri.parse("alimama://kepler/msgcenter"));
        // Only create runs, so the fallback must happen during onCreate.
        NavActivity activity = Robolectric.buildActivity(NavActivity.class, open).create().get();

        // The start is read from the application's shadow, where intents started from this context
        // are recorded.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The trampoline finishes itself after redirecting.
        assertTrue(activity.isFinishing());
    }

    /** With an account, an app link that the router takes opens its screen once. */
    @Test
    public void withAnAccountAnAppLinkOpensItsScreenOnce() throws Exception {
        TestAccounts.signInStored();
        // finally signs out even when an assertion fails, so the account never leaks into later
        // tests.
        try {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), NavActivity.class)
                    .setData(Uri.parse("alimama://keyword?command=concernlist"));
            Robolectric.buildActivity(NavActivity.class, open).create();
            // Idling runs routing that was posted to the main thread.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            List<String> started = new ArrayList<>();
            // Drains every started intent, so duplicate starts are counted too.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.add(next.getComponent().getClassName());
            }
            // Exactly one start of the follow screen; the list in the message shows everything
            // that was started.
            assertEquals(started.toString(), 1, java.util.Collections.frequency(started, MyFollowActivity.class.getName()));
        } finally {
            TestAccounts.signOut();
        }
    }
}
