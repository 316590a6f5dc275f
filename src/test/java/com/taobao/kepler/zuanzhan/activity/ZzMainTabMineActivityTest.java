/*
 * Exercises the display-ads me tab under Robolectric: the balance and red-packet rows filled from
 * the account-info reply, the tab bar icons, the stored-accounts popup opened from the account
 * name, the add-account path through the sign-in screen to account selection, and the adapter's
 * rebinding of a recycled row. Replies come from LocalMtop, opened in try-with-resources so it
 * closes when each test ends, and accounts from TestAccounts, signed out after every test.
 */
package com.taobao.kepler.zuanzhan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.taobao.kepler.host.Finger;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler.ui.model.SettingBlock;
import com.taobao.kepler.zuanzhan.ui.adapter.ZzMineAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** kzz-3: the display-ads me tab asks for the account info on show and puts balance and red packets into their rows; the account name opens the stored-accounts list. */
@RunWith(RobolectricTestRunner.class)
public class ZzMainTabMineActivityTest {

    @After
    public void signOut() throws Exception {
        TestAccounts.signOut();
    }

    @Test
    public void showsBalanceAndRedPacketsFromTheServer() throws Exception {
        TestAccounts.signInRestored();
        // One reply serves every path; "banlance" is the key as the reply spells it.
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{\"banlance\":\"66.60\",\"redPacket\":\"3\"}"))) {
            ZzMainTabMineActivity mine = Robolectric.buildActivity(ZzMainTabMineActivity.class).setup().get();
            // Waits for the account-info request itself before polling the adapter, which fills
            // from the reply afterwards.
            mtop.await("mtop.kepler.MZZAccountService.accountInfo");
            // Item 1 is read as the balance row and item 4 as the red-packet row.
            LocalMtop.waitUntil(() -> "66.60".equals(((SettingBlock) mine.mList.getAdapter().getItem(1)).content));
            assertEquals("66.60", ((SettingBlock) mine.mList.getAdapter().getItem(1)).content);
            assertEquals("3", ((SettingBlock) mine.mList.getAdapter().getItem(4)).content);
            // Checks that the balance is drawn on screen, not only held in the adapter's model.
            assertTrue(LocalMtop.shownTexts(mine).toString(), LocalMtop.shownTexts(mine).contains("66.60"));
            // the row's divider leaves the title its width
            LocalMtop.waitUntilFrames(() -> mine.mList.getChildCount() > 1);
            assertTrue(mine.mList.getChildAt(1).findViewById(com.taobao.kepler.R.id.cell_setting_common_title).getWidth() > 0);
        }
    }

    /** The selected tab (我的) shows its highlight icon, which stands apart from the other tabs' icons. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void selectedTabIconStandsApart() throws Exception {
        // The test runs in native graphics mode so the icon bitmaps hold drawn pixels for centre
        // to read.
        TestAccounts.signInRestored();
        ZzMainTabMineActivity mine = Robolectric.buildActivity(ZzMainTabMineActivity.class).setup().get();
        android.view.ViewGroup bar = mine.mTabbar.findViewById(com.taobao.kepler.R.id.tabbar_content);
        // Tabs 0 and 1 share a centre colour while tab 2 differs, so tab 2 is the one drawn with
        // the highlight icon.
        assertNotEquals(centre(bar.getChildAt(0)), centre(bar.getChildAt(2)));
        assertEquals(centre(bar.getChildAt(0)), centre(bar.getChildAt(1)));
    }

    /**
     * Returns the colour at the middle of a tab's icon; the icon must be a BitmapDrawable, or the
     * cast throws.
     */
    private static int centre(android.view.View tab) {
        android.graphics.drawable.Drawable icon = ((android.widget.ImageView) tab.findViewById(com.taobao.kepler.R.id.tabbar_tab_img)).getDrawable();
        return ((android.graphics.drawable.BitmapDrawable) icon).getBitmap().getPixel(icon.getIntrinsicWidth() / 2, icon.getIntrinsicHeight() / 2);
    }

    /** A finger on the account name opens the list of the stored accounts below it. */
    @Test
    public void accountNameOpensTheStoredAccounts() throws Exception {
        TestAccounts.signInStored();
        // A second stored account, user id 2 and nick "other", next to the signed-in one, so the
        // popup lists more than one account.
        com.taobao.kepler.dal.model.Account other = new com.taobao.kepler.dal.model.Account();
        other.setUserId(2L);
        other.setNick("other");
        other.setAuthStatus(1);
        com.taobao.kepler.account.AccountManager.getInstance().updateOrInsertAccount(other);
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{}"))) {
            ZzMainTabMineActivity mine = Robolectric.buildActivity(ZzMainTabMineActivity.class).setup().get();
            LocalMtop.waitUntilFrames(() -> mine.mList.getChildCount() > 0);

            assertTrue(Finger.tap(((ZzMineAdapter.AccountVH) mine.mList.getChildAt(0).getTag()).nick));
            android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup != null && popup.isShowing());
            android.widget.ListView accounts = popup.getContentView().findViewById(com.taobao.kepler.R.id.switch_account_list);
            // Three rows: the two stored accounts in the order asserted below and one more after
            // them, the row the next test taps to add an account.
            LocalMtop.waitUntilFrames(() -> accounts.getChildCount() == 3);
            assertEquals("tester", title(accounts.getChildAt(0)));
            assertEquals("other", title(accounts.getChildAt(1)));
        }
    }

    /** 添加账号 in the stored-accounts list opens the sign-in screen; the account signed in there is stored and offered for selection. */
    @Test
    public void addAccountRowOpensTheSignInScreen() throws Exception {
        TestAccounts.signInStored();
        // as the app's start does: the login receiver, then the sign-in SDK
        android.content.BroadcastReceiver receiver = new com.taobao.kepler2.common.account.LoginBroadcastReceiver();
        com.taobao.kepler.login.AliuserActionHelper.registerLoginReceiver(RuntimeEnvironment.getApplication(), receiver);
        com.taobao.login4android.Login.init(RuntimeEnvironment.getApplication(), "ttid", "1.0", com.taobao.login4android.constants.LoginEnvType.ONLINE, null);
        com.taobao.login4android.Login.loginWithAccount("tester");
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{}"))) {
            ZzMainTabMineActivity mine = Robolectric.buildActivity(ZzMainTabMineActivity.class).setup().get();
            LocalMtop.waitUntilFrames(() -> mine.mList.getChildCount() > 0);
            assertTrue(Finger.tap(((ZzMineAdapter.AccountVH) mine.mList.getChildAt(0).getTag()).nick));
            android.widget.ListView accounts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(com.taobao.kepler.R.id.switch_account_list);
            // Waits until every row is laid out, so the last child is the list's last row.
            LocalMtop.waitUntilFrames(() -> accounts.getChildCount() > 1 && accounts.getChildCount() == accounts.getCount());
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
            assertTrue(Finger.tap(accounts.getChildAt(accounts.getChildCount() - 1)));
            // A list row's click can be posted after the pressed-state delay, so the main looper
            // is run that long before the started intent is read.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getPressedStateDuration(), java.util.concurrent.TimeUnit.MILLISECONDS);
            android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(com.ali.user.mobile.login.ui.UserLoginActivity.class.getName(), next.getComponent().getClassName());
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // login receivers earlier tests left
            // The sign-in screen is built from the very intent the row started, so it sees the
            // same extras.
            com.ali.user.mobile.login.ui.UserLoginActivity login = Robolectric.buildActivity(com.ali.user.mobile.login.ui.UserLoginActivity.class, next).setup().get();
            ((android.widget.EditText) login.findViewById(com.taobao.kepler.R.id.aliuser_login_account_et)).setText("newbie");
            assertTrue(Finger.tap(login.findViewById(com.taobao.kepler.R.id.aliuser_login_login_btn)));
            // Sign-in finishes asynchronously; the next activity is peeked without removing it,
            // then taken below.
            LocalMtop.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            android.content.Intent select = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(com.taobao.kepler.login.ui.activity.ProductAccountSelActivity.class.getName(), select.getComponent().getClassName());
            // The "hid" extra must name a stored account whose nick is the one just typed, showing
            // the new sign-in was stored.
            assertEquals("newbie", com.taobao.kepler.account.AccountManager.getInstance().getAccountByHid(select.getStringExtra("hid")).getNick());
        } finally {
            // Unregistered in finally so a failed assertion does not leave this receiver reacting
            // to later tests' logins.
            com.taobao.kepler.login.AliuserActionHelper.unregisterLoginReceiver(RuntimeEnvironment.getApplication(), receiver);
        }
    }

    /** A recycled plain row bound to an item with no title shows no title. */
    @Test
    public void recycledRowBoundToAnItemWithNoTitleShowsNoTitle() {
        androidx.appcompat.app.AppCompatActivity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        // No server or sign-in here: the adapter is built on a bare activity and given two items,
        // the second with an empty title.
        ZzMineAdapter adapter = new ZzMineAdapter(activity, true);
        adapter.model.mItems = java.util.Arrays.asList(new SettingBlock("法律条款", "", 8, false), new SettingBlock("", "", 9, false));
        android.widget.ListView list = new android.widget.ListView(activity);
        android.view.View row = adapter.getView(0, null, list);
        // Passing the first row back as the convert view must return the same view, so the title
        // check covers rebinding a recycled row.
        assertTrue(row == adapter.getView(1, row, list));
        assertEquals("", ((android.widget.TextView) row.findViewById(com.taobao.kepler.R.id.cell_setting_common_title)).getText().toString());
    }

    /**
     * Reads the title text of one row of the stored-accounts list.
     */
    private static String title(android.view.View row) {
        return ((android.widget.TextView) row.findViewById(com.taobao.kepler.R.id.cell_switch_account_title)).getText().toString();
    }
}
