/*
 * Tests the balance overview page. The first test answers with its own HTTP server on a free port,
 * and the other two use the LocalMtop helper with a fixed answer. Data arrives off the main
 * thread, so each test waits for a text or for settled layout before it asserts or taps, because a
 * finger tap depends on finished positions. shownText searches the view tree for a visible label
 * by its exact text.
 */
package com.taobao.kepler2.ui.recharge.overview;

import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.R;
import com.taobao.kepler.host.Finger;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

/** k2ui-15: the balance overview shows the server's total, cash and coupon balances. */
@RunWith(RobolectricTestRunner.class)
public class AccountOverviewActivityTest {
    /**
     * Kept in a field so tearDown can stop it even when the test fails part-way.
     */
    private HttpServer server;

    @After
    public void tearDown() throws Exception {
        // Null when the test never created a server; the property is cleared so later tests reach
        // their own servers.
        if (server != null) server.stop(0);
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
    }

    @Test
    public void showsServerBalances() throws Exception {
        TestAccounts.signInStored();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The request body is drained before the answer is sent.
            exchange.getRequestBody().readAllBytes();
            // Amounts come as preformatted strings, and the page shows them verbatim: "1,234.56"
            // stays as written, with no parsing.
            byte[] answer = ("{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"],\"data\":{\"totalBalance\":\"1,234.56\","
                    + "\"accountBalance\":\"1,000.00\",\"totalCoupon\":\"234.56\",\"subAccount\":false,\"accountInfoList\":[]}}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());

        AccountOverviewActivity activity = Robolectric.setupActivity(AccountOverviewActivity.class);
        TextView total = activity.findViewById(R.id.tv_account_total_balance);
        // Polls until the asynchronous answer has reached the total view.
        waitUntil(() -> "1,234.56".contentEquals(total.getText()));
        assertEquals("1,234.56", total.getText().toString());
        assertEquals("1,000.00", ((TextView) activity.findViewById(R.id.tv_account_balance)).getText().toString());
        assertEquals("234.56", ((TextView) activity.findViewById(R.id.tv_account_coupon)).getText().toString());
        // With subAccount false and an empty product list in this answer, the tips line stays
        // hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_tips).getVisibility());
        // the product pages and the bottom panel scroll in the scroll view
        assertNotNull(activity.findViewById(R.id.scroll).findViewById(R.id.fl_bottom_container));

        // The total's title, which explains the total when tapped, shows a word a finger can find.
        TextView title = activity.findViewById(R.id.tv_account_title);
        assertEquals("账户总余额", title.getText().toString());
        // The tap lands on the title's text, and a dialog must appear.
        Finger.tap(title);
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    /** A finger on a product's 立即充值 opens the recharge page. */
    @Test
    public void rechargeOfAProductOpensTheRechargePage() throws Exception {
        TestAccounts.signInStored();
        // One usable product (status "0"), so a single recharge button is expected.
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{\"totalBalance\":\"9.00\",\"subAccount\":false,"
                + "\"accountInfoList\":[{\"bizcode\":\"p1\",\"productName\":\"搜索推广\",\"balance\":\"9.00\",\"status\":\"0\"}]}"))) {
            AccountOverviewActivity activity = Robolectric.setupActivity(AccountOverviewActivity.class);
            View root = activity.getWindow().getDecorView();
            // Waits for the button to be shown and for no layout to be pending, so its on-screen
            // position is final.
            LocalMtop.waitUntilFrames(() -> shownText(root, "立即充值") != null && !root.isLayoutRequested());
            // the row lies under the balances: scrolled into the window, as a person scrolls to it
            View recharge = shownText(root, "立即充值");
            // With immediate set to true, the parents scroll at once so the whole button lies
            // inside the window.
            recharge.requestRectangleOnScreen(new android.graphics.Rect(0, 0, recharge.getWidth(), recharge.getHeight()), true);
            // The scroll requests a new layout, so the test waits again before tapping.
            LocalMtop.waitUntilFrames(() -> !root.isLayoutRequested());
            Finger.tap(recharge);
            // The started Intent is read from the activity's shadow, not the application's.
            assertEquals(com.taobao.kepler2.ui.recharge.RechargeActivity.class.getName(),
                    org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** A finger on the cash balance figure brings the cash tab back. */
    @Test
    public void tapOnTheCashBalanceShowsTheCashTab() throws Exception {
        TestAccounts.signInStored();
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{\"totalBalance\":\"9.00\",\"accountBalance\":\"7.00\",\"totalCoupon\":\"2.00\",\"subAccount\":false}"))) {
            AccountOverviewActivity activity = Robolectric.setupActivity(AccountOverviewActivity.class);
            TextView cash = activity.mViewBinding.layoutAccountAuthority.tvAccountBalance;
            LocalMtop.waitUntilFrames(() -> "7.00".contentEquals(cash.getText()) && !cash.isLayoutRequested());
            // The coupon is tapped first, moving the pager to page 1. Otherwise the cash tap would
            // leave page 0 unchanged and prove nothing.
            Finger.tap(activity.mViewBinding.layoutAccountAuthority.tvAccountCoupon);
            assertEquals(1, activity.mViewBinding.vp.getCurrentItem());
            Finger.tap(cash);
            assertEquals(0, activity.mViewBinding.vp.getCurrentItem());
        }
    }

    /**
     * Depth-first, in child order: returns the first match, or null when none exists. isShown
     * means the view and all its ancestors are visible, and contentEquals compares the characters
     * of any CharSequence.
     */
    private static View shownText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = shownText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
