package com.taobao.kepler.ui.activity;

import android.content.Intent;
import android.net.Uri;

import com.taobao.kepler.host.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** kua-3: without an account the trampoline opens MainActivity instead of routing the uri, and finishes. */
@RunWith(RobolectricTestRunner.class)
public class NavActivityTest {

    @Test
    public void withoutAnAccountTheUriFallsBackToMainActivity() throws Exception {
        TestAccounts.signOut();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NavActivity.class)
                .setData(Uri.parse("alimama://kepler/msgcenter"));
        NavActivity activity = Robolectric.buildActivity(NavActivity.class, open).create().get();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
