/*
 * Checks ShortcutHelper.addZzShortcuts. With a restored account whose ZzNickName is set, exactly
 * one pinned shortcut appears. That shortcut targets WelcomeActivity with product_line zz_product,
 * and the AppPreferences flag becomes true. Without the nick name, nothing is pinned and the flag
 * stays false. Pinned shortcuts are read from the system ShortcutManager.
 */
package com.taobao.kepler.shortcuts;

import android.app.Application;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.taobao.kepler.account.AccountManager;
import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler.ui.activity.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.prefs.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** k-shortcuts-1: a display-ads account gets one launcher shortcut that opens the app on that product line. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutHelperTest {

    /**
     * Signing out after each test keeps the account and its nick name out of the next test.
     */
    @After
    public void tearDown() throws Exception {
        TestAccounts.signOut();
    }

    private static List<ShortcutInfo> pinned() {
        Application app = RuntimeEnvironment.getApplication();
        // Queried on every call, so each call reads the current set of pinned shortcuts.
        return app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
    }

    @Test
    public void aDisplayAdsAccountGetsTheShortcutOnce() throws Exception {
        TestAccounts.signInRestored();
        // Setting this nick name is the only difference between the two tests.
        AccountManager.getInstance().getActiveAccount().setZzNickName("zz-shop");
        ShortcutHelper.Companion.getInstance().getValue().addZzShortcuts();

        assertEquals(1, pinned().size());
        ShortcutInfo shortcut = pinned().get(0);
        // The short label is compared as the exact string shown.
        assertEquals("我的钻展", shortcut.getShortLabel().toString());
        assertEquals(WelcomeActivity.class.getName(), shortcut.getIntent().getComponent().getClassName());
        assertEquals("zz_product", shortcut.getIntent().getStringExtra("product_line"));
        // The preference records that the shortcut was added.
        assertTrue(AppPreferences.isAddedDesktopZzIcon());
    }

    @Test
    public void anAccountWithoutDisplayAdsGetsNone() throws Exception {
        TestAccounts.signInRestored();
        ShortcutHelper.Companion.getInstance().getValue().addZzShortcuts();
        // A restored account with no nick name set leaves both the pinned list and the flag
        // untouched.
        assertTrue(pinned().isEmpty());
        assertFalse(AppPreferences.isAddedDesktopZzIcon());
    }
}
