package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taobao.kepler.R;
import com.taobao.kepler.host.Finger;
import com.taobao.kepler.host.LocalMtop;

import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler.ui.adapter.MineAdapter;
import com.taobao.kepler.ui.model.SettingItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** kua-11: the me tab lists the setting rows; the message-setting row opens the message settings; the account name opens the stored-accounts list. */
@RunWith(RobolectricTestRunner.class)
public class MainTabMineActivityTest {

    @After
    public void signOut() throws Exception {
        TestAccounts.signOut();
    }

    @Test
    public void messageSettingRowOpensMessageSettings() throws Exception {
        TestAccounts.signInRestored();
        MainTabMineActivity mine = Robolectric.buildActivity(MainTabMineActivity.class).setup().get();
        ListAdapter rows = mine.mList.getAdapter();
        int row = -1;
        for (int i = 0; i < rows.getCount(); i++) {
            Object item = rows.getItem(i);
            if (item instanceof SettingItem && ((SettingItem) item).action == SettingItem.ACTION_MSG_SETTING) row = i;
        }
        assertTrue("no message-setting row in " + rows.getCount() + " rows", row >= 0);

        mine.mList.performItemClick(null, row, row);
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(MsgSettingActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A finger on the account name opens the list of the stored accounts below it. */
    @Test
    public void accountNameOpensTheStoredAccounts() throws Exception {
        TestAccounts.signInStored();
        com.taobao.kepler.dal.model.Account other = new com.taobao.kepler.dal.model.Account();
        other.setUserId(2L);
        other.setNick("other");
        other.setAuthStatus(1);
        com.taobao.kepler.account.AccountManager.getInstance().updateOrInsertAccount(other);
        MainTabMineActivity mine = Robolectric.buildActivity(MainTabMineActivity.class).setup().get();
        LocalMtop.waitUntilFrames(() -> mine.mList.getChildCount() > 0);

        assertTrue(Finger.tap(((MineAdapter.AccountVH) mine.mList.getChildAt(0).getTag()).nick));
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        ListView accounts = popup.getContentView().findViewById(R.id.switch_account_list);
        LocalMtop.waitUntilFrames(() -> accounts.getChildCount() == 3);
        assertEquals("tester", ((TextView) accounts.getChildAt(0).findViewById(R.id.cell_switch_account_title)).getText().toString());
        assertEquals("other", ((TextView) accounts.getChildAt(1).findViewById(R.id.cell_switch_account_title)).getText().toString());
        // the slid-in 删除 fills its row's height, and the 添加账号 row is as tall as the account rows
        int row = accounts.getChildAt(1).getHeight();
        assertEquals(row, accounts.getChildAt(1).findViewById(R.id.cell_switch_account_delete_confirm).getHeight());
        assertEquals(row, accounts.getChildAt(2).getHeight());
    }
}
