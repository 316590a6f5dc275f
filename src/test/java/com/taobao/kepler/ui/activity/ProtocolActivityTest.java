/*
 * Drives the agreement screen through its static invoke helper. The intent that helper starts is
 * replayed into a real ProtocolActivity. Confirm must be disabled and the agree text shown before
 * the page reports loaded. The test then calls the WebViewClient's onPageFinished by hand and
 * clicks confirm. It waits for the submitprotocal call, for the activity to finish, and for the
 * charge screen to be the next started activity.
 */
package com.taobao.kepler.ui.activity;

import android.app.Activity;
import android.webkit.WebView;

import com.taobao.kepler.R;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** kua-32: confirm stays off until the page loads, then submits the agreement, opens the redirect's screen and closes. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest {
    private LocalMtop server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.close();
        TestAccounts.signOut();
    }

    @Test
    public void confirmSubmitsTheAgreementOpensTheRedirectAndCloses() throws Exception {
        TestAccounts.signInStored();
        server = new LocalMtop("{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"],\"data\":{}}");
        Activity from = Robolectric.setupActivity(Activity.class);
        ProtocolActivity.invoke(from, 1, "http://h5.portal.example/index.html/#!/charge?value=500");
        // The intent captured from the launching activity carries invoke's extras, so the screen
        // is built exactly as the helper would start it.
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        WebView page = activity.findViewById(R.id.wv_protocal);
        assertFalse(activity.findViewById(R.id.btn_protocol_confirm).isEnabled());
        assertTrue(LocalMtop.onScreen(activity, "同意"));

        // Calling the client's onPageFinished directly with PROTOCOL_URL is what moves the screen
        // into its loaded state and enables confirm.
        shadowOf(page).getWebViewClient().onPageFinished(page, ProtocolActivity.PROTOCOL_URL);
        activity.findViewById(R.id.btn_protocol_confirm).performClick();

        server.await("submitprotocal");
        // Finishing follows the server's answer, which arrives asynchronously, so the test polls
        // instead of asserting at once.
        LocalMtop.waitUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // The portal page of the redirect is the app's own charge screen.
        assertEquals(ChargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
