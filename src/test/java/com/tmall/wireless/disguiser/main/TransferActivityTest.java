/*
 * Opens the transfer screen from doMock links and checks what it does. The cases named in the link
 * are found in the shared preferences by id and switched on, and the link's mock URL is started as
 * the next activity. The second test adds a preload URL aimed at the local mock server and remote
 * parameters the screen cannot read, and the mock URL must still open.
 */
package com.tmall.wireless.disguiser.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.taobao.kepler.R;
import com.taobao.kepler.host.LocalMtop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** tmall-1: a doMock link switches on the named mock cases and opens the mock URL. */
@RunWith(RobolectricTestRunner.class)
public class TransferActivityTest {

    @Test
    public void doMockLinkSwitchesCaseOnAndOpensMockUrl() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.tmall.wireless_disguiser_preference", Context.MODE_PRIVATE);
        // Each case is stored under its own id as a JSON string, and doMock finds c1 here by the
        // id given in mockIds.
        prefs.edit().putString("c1", "{\"id\":\"c1\",\"api\":\"/Mtop.Ad.List/\"}").commit();

        String mockUrl = "kepler://page/home";
        // The mock URL is encoded into the query, so its scheme and slashes stay together as one
        // parameter value.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("kepler://disguiser/doMock?mockIds=c1&mockUrl=" + Uri.encode(mockUrl)));
        TransferActivity activity = Robolectric.buildActivity(TransferActivity.class, intent).setup().get();

        // The api /Mtop.Ad.List/ ends up in the open set as mtop.ad.list, and the case id joins
        // the selected set.
        assertTrue(prefs.getStringSet("key_disguiser_test_open", null).contains("mtop.ad.list"));
        assertTrue(prefs.getStringSet("key_mock_configurations_selected_id", null).contains("c1"));
        // The message view shows the screen's in-progress text while it hands off to the mock URL.
        assertEquals("跳转中。。。", ((TextView) activity.findViewById(R.id.registerrMessage)).getText().toString());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(mockUrl), opened.getData());
    }

    @Test
    public void preloadGetsItsOwnQueryAndUnreadableRemoteParamsStillOpenMockUrl() throws Exception {
        try (LocalMtop server = new LocalMtop(path -> "{}")) {
            // The preload URL uses the mock server base from a system property, so its request can
            // be awaited by path.
            String preUrl = System.getProperty("kepler.mock.base") + "/preload";
            // remoteParams is a bare word rather than readable parameters. Even so, the mock URL
            // is still opened.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("kepler://disguiser/doMock?mockUrl=" + Uri.encode("kepler://page/home")
                    + "&preUrl=" + Uri.encode(preUrl) + "&remoteUrl=" + Uri.encode("https://remote.example/r") + "&remoteParams=mockApi"));
            TransferActivity activity = Robolectric.buildActivity(TransferActivity.class, intent).setup().get();

            String preload = server.await("preload");
            // The preload request gets a query of its own, which starts with userid.
            assertTrue(preload, preload.startsWith("/preload?userid="));
            assertEquals(Uri.parse("kepler://page/home"), shadowOf(activity).getNextStartedActivity().getData());
        }
    }
}
