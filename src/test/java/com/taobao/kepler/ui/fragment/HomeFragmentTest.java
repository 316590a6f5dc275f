/*
 * Attaches the home fragment to a bare activity while LocalMtop serves a shop name and a balance.
 * It waits until the toolbar title shows the name, then checks the requested API and the balance
 * text.
 */
package com.taobao.kepler.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.taobao.kepler.R;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** kuf-1: the old home tab loads the shop's real-time totals from the server and shows its name and balance. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Before
    public void signIn() {
        TestAccounts.signInStored();
    }

    @After
    public void signOut() throws Exception {
        TestAccounts.signOut();
    }

    @Test
    public void showsShopNameAndBalanceFromTheServer() throws Exception {
        // The full envelope is given directly; the key "blanceFormat" is used as the server field
        // name.
        try (LocalMtop mtop = new LocalMtop("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"shopName\":\"Shop A\",\"blanceFormat\":\"12.50\","
                + "\"fieldList\":[],\"result\":0}}")) {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            HomeFragment fragment = new HomeFragment();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            View root = fragment.getView();
            TextView title = root.findViewById(R.id.toolbar_title);
            // The title updates only after the asynchronous answer, hence the frame-polling wait.
            LocalMtop.waitUntilFrames(() -> "Shop A".contentEquals(title.getText()));

            assertEquals("Shop A", title.getText().toString());
            // Matching on "getAccountAndDynamicRealTimeTotal" confirms which call produced the
            // data.
            assertTrue(mtop.requests.toString(), mtop.asked("getAccountAndDynamicRealTimeTotal"));
            TextView charge = root.findViewById(R.id.cell_home_item_charge_content);
            // contains rather than equals, so any text around the balance is allowed.
            assertTrue(charge.getText().toString(), charge.getText().toString().contains("12.50"));
        }
    }
}
