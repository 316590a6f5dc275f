/*
 * Builds ProductAccountSelActivity and SwitchShopActivity under Robolectric and checks the error
 * panel each shows: code 8001 with no "hid" extra, and 8010 or 8008 from LocalMtop responses.
 * Tests that sign in with TestAccounts sign out in finally, because the account singleton outlives
 * a test. Relogin is checked two ways: as a local login-request broadcast, and as the sign-in
 * activity started after the login SDK is initialised.
 */
package com.taobao.kepler.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.taobao.kepler.R;
import com.taobao.kepler.host.Finger;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** k-login-1/2: the account choice screen and its switch-shop variant, on the error paths they take without a usable account. */
@RunWith(RobolectricTestRunner.class)
public class ProductAccountSelActivityTest {

    @Test
    public void withoutAnAccountIdOnlyReloginIsOfferedAndItRequestsLogin() {
        // No "hid" extra, so setup goes straight to error 8001.
        ProductAccountSelActivity activity = Robolectric.buildActivity(ProductAccountSelActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.account_switch_result_ll).getVisibility());
        assertEquals("错误: 8001", ((TextView) activity.findViewById(R.id.account_switch_result_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.account_switch_result_action_retry).getVisibility());
        // Retry and the account list are hidden, leaving only the forward (relogin) action.
        assertEquals(View.GONE, activity.findViewById(R.id.account_switch_list_container).getVisibility());

        List<String> sent = new ArrayList<>();
        // Records each login-request broadcast the screen sends.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent.getAction());
            }
        }, new IntentFilter("com.taobao.kepler.request.user.login"));
        activity.findViewById(R.id.account_switch_result_action_forward).performClick();
        // Idles the main looper so the local broadcast is delivered before counting.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one request is sent, and the screen finishes.
        assertEquals(1, sent.size());
        assertTrue(activity.isFinishing());
    }

    /** 重新登录 on an error that also offers a retry (8010: nothing to choose) opens the sign-in screen as the screen closes. */
    @Test
    public void retryReloginOpensTheSignInScreen() throws Exception {
        // Signs in so the screen's requests are made for a signed-in account.
        TestAccounts.signInStored();
        BroadcastReceiver receiver = new com.taobao.kepler2.common.account.LoginBroadcastReceiver();
        com.taobao.kepler.login.AliuserActionHelper.registerLoginReceiver(RuntimeEnvironment.getApplication(), receiver);
        // The login receiver and login SDK are set up so the relogin request can start the SDK's
        // sign-in activity.
        com.taobao.login4android.Login.init(RuntimeEnvironment.getApplication(), "ttid", "1.0", com.taobao.login4android.constants.LoginEnvType.ONLINE, null);
        // Every request is answered with an empty "{}" result, which leaves nothing to choose and
        // produces error 8010.
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{}"))) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductAccountSelActivity.class).putExtra("hid", "1");
            ProductAccountSelActivity activity = Robolectric.buildActivity(ProductAccountSelActivity.class, intent).setup().get();
            TextView title = activity.findViewById(R.id.account_switch_result_title);
            // The title is filled asynchronously, so the test waits for it before asserting.
            LocalMtop.waitUntil(() -> "错误: 8010".equals(title.getText().toString()));
            assertEquals("错误: 8010", title.getText().toString());
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
            // Asserts that the tap on the forward action reports success.
            assertTrue(Finger.tap(activity.findViewById(R.id.account_switch_result_action_forward)));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
            assertEquals(com.ali.user.mobile.login.ui.UserLoginActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Unregisters the receiver and signs out even when an assertion fails.
            com.taobao.kepler.login.AliuserActionHelper.unregisterLoginReceiver(RuntimeEnvironment.getApplication(), receiver);
            TestAccounts.signOut();
        }
    }

    /** A choice the server confirms without its details offers a retry (8008) instead of waiting on. */
    @Test
    public void aChoiceConfirmedWithoutDetailsOffersARetry() throws Exception {
        TestAccounts.signInStored();
        // chooseloginuserv2 is answered with a bare SUCCESS and no data, while every other path
        // returns the shop details. The confirmed choice therefore has no details behind it.
        try (LocalMtop mtop = new LocalMtop(path -> path.contains("chooseloginuserv2")
                ? "{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"]}"
                : LocalMtop.ok("{\"mainNickname\":\"shop\",\"mainUserId\":1,\"ztcProducLine\":\"ztc\"}"))) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductAccountSelActivity.class).putExtra("hid", "1");
            ProductAccountSelActivity activity = Robolectric.buildActivity(ProductAccountSelActivity.class, intent).setup().get();
            TextView title = activity.findViewById(R.id.account_switch_result_title);
            LocalMtop.waitUntil(() -> "错误: 8008".equals(title.getText().toString()));
            // Confirms the choice request was actually sent, so 8008 comes from its reply.
            assertTrue(mtop.asked("chooseloginuserv2"));
            assertEquals("错误: 8008", title.getText().toString());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.account_switch_result_action_retry).getVisibility());
        } finally {
            TestAccounts.signOut();
        }
    }

    @Test
    public void switchShopRevealsItsContentOnlyWhenAnErrorIsShown() {
        // Created and started but not resumed, so the content still has its initial INVISIBLE
        // state.
        ActivityController<SwitchShopActivity> controller = Robolectric.buildActivity(SwitchShopActivity.class).create().start();
        SwitchShopActivity activity = controller.get();
        assertEquals(View.INVISIBLE, activity.findViewById(android.R.id.content).getVisibility());
        // No hid: resuming shows the relogin error, so the hidden content becomes visible.
        controller.resume();
        assertEquals(View.VISIBLE, activity.findViewById(android.R.id.content).getVisibility());
        // The same 8001 error as the plain screen, since this activity was also built with no
        // "hid".
        assertEquals("错误: 8001", ((TextView) activity.findViewById(R.id.account_switch_result_title)).getText().toString());
    }
}
