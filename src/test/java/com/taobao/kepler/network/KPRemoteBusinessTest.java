/*
 * Checks that a response whose ret reports success but carries no data field produces exactly one
 * onSuccess callback, with no onError or onSystemError. The test signs in a stored account and
 * serves the canned JSON through LocalMtop. It starts the request, waits for the first callback,
 * then drains the main looper so that any later callback is also recorded before the assertion.
 * After each test the account is signed out, so sign-in state does not carry into other tests.
 */
package com.taobao.kepler.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler.network.request.GetCampaignByIdRequest;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/** The app's request wrapper hands each answer to the caller once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KPRemoteBusinessTest {

    @After
    public void signOut() throws Exception {
        // Runs after every test, whether it passed or failed.
        TestAccounts.signOut();
    }

    /** A successful answer that carries no data is a success only, not also an error. */
    @Test
    public void successWithoutDataReachesTheCallerOnceAsSuccess() throws Exception {
        TestAccounts.signInStored();
        // A copy-on-write list lets callbacks append from another thread while the test thread
        // reads it inside waitUntil.
        List<String> calls = new CopyOnWriteArrayList<>();
        // The body has ret SUCCESS and no data key, which is the case under test;
        // try-with-resources closes the server before the assertion.
        try (LocalMtop mtop = new LocalMtop("{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"]}")) {
            KPRemoteBusiness.build(new GetCampaignByIdRequest()).registeListener(new IRemoteBaseListener() {
                @Override public void onSuccess(int i, MtopResponse r, BaseOutDo d, Object o) { calls.add("success"); }
                @Override public void onError(int i, MtopResponse r, Object o) { calls.add("error"); }
                @Override public void onSystemError(int i, MtopResponse r, Object o) { calls.add("system error"); }
            }).startRequest();
            LocalMtop.waitUntil(() -> !calls.isEmpty());
            // Idling the main looper after the first callback lets a second callback posted to the
            // main thread land, so the single-entry assertion would catch it.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("success"), calls);
    }
}
