/*
 * Adds the me fragment to a bare activity after a restored sign-in. It scans the menu adapter for
 * the SettingItem whose action is ACTION_FINANCE, clicks that row, and checks that ProfitActivity
 * is started.
 */
package com.taobao.kepler.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;

import androidx.fragment.app.FragmentActivity;

import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler.ui.activity.ProfitActivity;
import com.taobao.kepler.ui.model.SettingItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** kuf-3: the old me tab lists the account menu; the finance row opens the finance page. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @After
    public void signOut() throws Exception {
        TestAccounts.signOut();
    }

    @Test
    public void financeRowOpensTheFinancePage() throws Exception {
        TestAccounts.signInRestored();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();

        // mList is read directly to reach the adapter behind the rows.
        ListAdapter rows = mine.mList.getAdapter();
        int row = -1;
        // If several rows match, the last one wins; -1 remains when none does.
        for (int i = 0; i < rows.getCount(); i++) {
            Object item = rows.getItem(i);
            if (item instanceof SettingItem && ((SettingItem) item).action == SettingItem.ACTION_FINANCE) row = i;
        }
        assertTrue("no finance row in " + rows.getCount() + " rows", row >= 0);
        // A null view is passed, and the row index serves as both the position and the id.
        mine.mList.performItemClick(null, row, row);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ProfitActivity.class.getName(), next.getComponent().getClassName());
    }
}
