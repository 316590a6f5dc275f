/*
 * Robolectric tests of AuthActivity, opened with the extra hid=1. Each test gives a LocalMtop stub
 * a full mtop envelope (api, v, a SUCCESS ret and data) that names the main shop and a list of
 * agent shops. The tests wait until the account_switch_list LinearLayout has all its children and
 * then read rows by index. tearDown closes the stub only if a test made one, and always signs out.
 */
package com.taobao.kepler.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** kua-38: the shop picker lists the own shop and the agent shops the server names for the account. */
@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {
    private LocalMtop server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.close();
        TestAccounts.signOut();
    }

    @Test
    public void listsTheOwnShopAndTheAgentShops() throws Exception {
        TestAccounts.signInStored();
        server = new LocalMtop("{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"],\"data\":"
                + "{\"mainNickname\":\"own-shop\",\"agentShopList\":[{\"nickname\":\"agent-a\"},{\"nickname\":\"agent-b\"}]}}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class).putExtra("hid", "1");
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class, open).setup().get();

        LinearLayout list = activity.findViewById(R.id.account_switch_list);
        // With one own shop and two agents the list ends up with five children. Index 1 holds the
        // own shop and index 4 the second agent.
        LocalMtop.waitUntil(() -> list.getChildCount() == 5);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.account_switch_list_container).getVisibility());
        assertEquals("own-shop", ((TextView) list.getChildAt(1).findViewById(R.id.cell_shop_sel_item_title)).getText().toString());
        assertEquals("agent-b", ((TextView) list.getChildAt(4).findViewById(R.id.cell_shop_sel_item_title)).getText().toString());
        // the rows stand one under another
        LocalMtop.shownTexts(activity);
        assertTrue(list.getChildAt(4).getTop() > list.getChildAt(3).getTop());
        // a shop row is its 48dp title over a thin divider
        assertTrue(list.getChildAt(4).getHeight() < list.getChildAt(4).findViewById(R.id.cell_shop_sel_item_title).getHeight() * 3 / 2);
    }

    @Test
    public void theLastOfManyShopsCanBeScrolledToAndTapped() throws Exception {
        TestAccounts.signInStored();
        StringBuilder shops = new StringBuilder();
        // This builds 12 agent entries, agent-0 to agent-11 with mainUserId 9000 to 9011, and puts
        // a comma before every entry except the first.
        for (int i = 0; i < 12; i++) shops.append(i == 0 ? "" : ",").append("{\"nickname\":\"agent-").append(i).append("\",\"mainUserId\":").append(9000 + i).append("}");
        server = new LocalMtop("{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"],\"data\":"
                + "{\"mainNickname\":\"own-shop\",\"mainUserId\":1,\"agentShopList\":[" + shops + "]}}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class).putExtra("hid", "1");
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class, open).setup().get();
        LinearLayout list = activity.findViewById(R.id.account_switch_list);
        // The height must be non-zero as well, because the scroll below uses the list's height.
        LocalMtop.waitUntil(() -> list.getChildCount() == 14 && list.getHeight() > 0);
        View container = activity.findViewById(R.id.account_switch_list_container);
        // Scrolling the container by the whole list height brings the last row, index 13, into
        // view before it is tapped.
        container.scrollTo(0, list.getHeight());
        Finger.tap(list.getChildAt(13));
        // the tap chose the shop: the list makes way for the check of that shop
        assertEquals(View.GONE, container.getVisibility());
    }
}
