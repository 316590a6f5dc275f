/*
 * Drives the charge screen in Robolectric against a local fake server. Each test signs in a stored
 * account and opens the screen with a value extra of 500. It waits for the getAccount request that
 * opening sends, then presses confirm and waits for the chargeMoney request. One test checks that
 * the amount reaches that request. The other answers with a reply that has no data object and
 * checks that the failure toast appears and the progress dialog is closed. tearDown closes the
 * fake and signs out so the next test starts clean.
 */
package com.taobao.kepler.ui.activity;

import android.content.Intent;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler.host.Finger;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** kua-30: an amount passed in is prefilled and confirm asks the server to charge it. */
@RunWith(RobolectricTestRunner.class)
public class ChargeAcitivtyTest {
    private LocalMtop server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.close();
        TestAccounts.signOut();
    }

    @Test
    public void confirmChargesThePrefilledAmount() throws Exception {
        TestAccounts.signInStored();
        server = new LocalMtop("{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"],\"data\":{}}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChargeAcitivty.class).putExtra("value", "500");
        ChargeAcitivty activity = Robolectric.buildActivity(ChargeAcitivty.class, open).setup().get();
        // Waiting for the opening request first means the screen has finished loading before
        // confirm is checked and clicked.
        server.await("getAccount");
        View confirm = activity.findViewById(R.id.recharge_confirm);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        String sent = server.await("chargeMoney");
        assertTrue(sent, sent.contains("500"));
    }

    @Test
    public void aChargeAnsweredWithoutDataClosesTheProgress() throws Exception {
        TestAccounts.signInStored();
        // Unlike the first test, the reply has a SUCCESS ret but no data field, which is the case
        // the screen treats as a failed charge.
        server = new LocalMtop("{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"]}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChargeAcitivty.class).putExtra("value", "500");
        ChargeAcitivty activity = Robolectric.buildActivity(ChargeAcitivty.class, open).setup().get();
        server.await("getAccount");
        Finger.tap(activity.findViewById(R.id.recharge_confirm));
        server.await("chargeMoney");
        // The toast is raised after the reply is handled, not during the tap, so it is polled for
        // before the assertion.
        LocalMtop.waitUntil(() -> "充值失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("充值失败，请重试！", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
