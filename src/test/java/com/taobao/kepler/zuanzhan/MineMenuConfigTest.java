/*
 * Checks the row lists that MineMenuConfig builds. The no-argument form gives the Me tab, and the
 * boolean form gives the settings screen when true and a bonus-finding variant when false.
 * getSettingBlock finds a row by its action and returns null when no row has that action.
 */
package com.taobao.kepler.zuanzhan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.taobao.kepler.ui.model.SettingBlock;
import com.taobao.kepler.zuanzhan.ui.common.MineMenuConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rows of the display-ads Me tab and of its settings screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MineMenuConfigTest {

    @Test
    public void meTabRowsAndTheSettingsVariant() {
        // The no-argument constructor gives the Me tab rows.
        MineMenuConfig me = new MineMenuConfig();
        // the Me tab fills the balance into row 1 and the red-packet sum into row 4
        assertEquals(SettingBlock.ACTION_CHARGE, me.mItems.get(1).action);
        assertEquals(SettingBlock.ACTION_BONUS, me.mItems.get(4).action);
        // getSettingBlock looks a row up by its action, not by its position.
        SettingBlock charge = me.getSettingBlock(SettingBlock.ACTION_CHARGE);
        // The charge row carries the zz_charge drawable and the normal row type. The
        // switch-account row has the account type.
        assertEquals(Integer.valueOf(ResourceIds.DrawableRes.zz_charge), charge.drawableId);
        assertEquals(SettingBlock.TYPE_NORMAL, charge.type);
        assertEquals(SettingBlock.TYPE_ACCOUNT, me.getSettingBlock(SettingBlock.ACTION_SWITCH_ACCOUNT).type);
        // The legal row is only in the settings variant, so the Me tab gives null for it.
        assertNull(me.getSettingBlock(SettingBlock.ACTION_LEGAL));

        // With true, the settings screen has three rows, legal first and a version row among them.
        MineMenuConfig settings = new MineMenuConfig(true);
        assertEquals(3, settings.mItems.size());
        assertEquals(SettingBlock.ACTION_LEGAL, settings.mItems.get(0).action);
        assertEquals(SettingBlock.TYPE_VER, settings.getSettingBlock(SettingBlock.ACTION_VER).type);
        // With false, a lookup by ACTION_BONUS must give a block whose action equals 3.
        assertEquals(3, new MineMenuConfig(false).getSettingBlock(SettingBlock.ACTION_BONUS).action);
    }
}
