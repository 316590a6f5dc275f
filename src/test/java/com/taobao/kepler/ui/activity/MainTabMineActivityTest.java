package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;

import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler.ui.model.SettingItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** kua-11: the me tab lists the setting rows; the message-setting row opens the message settings. */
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
}
