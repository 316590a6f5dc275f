/*
 * Covers the me tab in three flows: clicking the message-setting row, opening the stored-accounts
 * popup from the account name, and adding an account through the sign-in screen. Accounts are
 * seeded through TestAccounts and AccountManager. Started activities are read from the activity or
 * application shadow, and popups from the application shadow. The add-account flow runs twice,
 * first cancelling with back and then signing in as a new nick. It ends by checking that both the
 * login SDK's nick and the account behind the selection screen's hid are that nick.
 */
package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.user.mobile.login.ui.UserLoginActivity;
import com.taobao.kepler.R;
import com.taobao.kepler.host.Finger;
import com.taobao.kepler.host.LocalMtop;

import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler.ui.adapter.MineAdapter;
import com.taobao.kepler.ui.fragment.LoginAddUserFragment;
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
        // Besides signing out, the login SDK's session store, its static session and its login
        // caller are reset, so the next test starts from a fresh SDK state.
        com.taobao.login4android.session.SessionManager.getInstance(RuntimeEnvironment.getApplication()).clearSessionInfo();
        com.taobao.login4android.Login.session = null;
        com.ali.user.mobile.common.api.AliUserLogin.mLoginCaller = new com.ali.user.mobile.common.api.LoginCaller();
    }

    @Test
    public void messageSettingRowOpensMessageSettings() throws Exception {
        TestAccounts.signInRestored();
        MainTabMineActivity mine = Robolectric.buildActivity(MainTabMineActivity.class).setup().get();
        ListAdapter rows = mine.mList.getAdapter();
        // -1 marks no match. If several rows carried the message-setting action, the last matching
        // index would win.
        int row = -1;
        for (int i = 0; i < rows.getCount(); i++) {
            Object item = rows.getItem(i);
            if (item instanceof SettingItem && ((SettingItem) item).action == SettingItem.ACTION_MSG_SETTING) row = i;
        }
        assertTrue("no message-setting row in " + rows.getCount() + " rows", row >= 0);

        // performItemClick with a null view, and the row as both position and id, runs the list's
        // item click handling directly, without a touch.
        mine.mList.performItemClick(null, row, row);
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(MsgSettingActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A finger on the account name opens the list of the stored accounts below it. */
    @Test
    public void accountNameOpensTheStoredAccounts() throws Exception {
        TestAccounts.signInStored();
        // A second account with auth status 1 is stored so the popup lists two accounts plus the
        // add row, three children in all.
        com.taobao.kepler.dal.model.Account other = new com.taobao.kepler.dal.model.Account();
        other.setUserId(2L);
        other.setNick("other");
        other.setAuthStatus(1);
        com.taobao.kepler.account.AccountManager.getInstance().updateOrInsertAccount(other);
        MainTabMineActivity mine = Robolectric.buildActivity(MainTabMineActivity.class).setup().get();
        LocalMtop.waitUntilFrames(() -> mine.mList.getChildCount() > 0);

        // The first list child's tag is the account view holder, and its nick view is the tap
        // target.
        assertTrue(Finger.tap(((MineAdapter.AccountVH) mine.mList.getChildAt(0).getTag()).nick));
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        ListView accounts = popup.getContentView().findViewById(R.id.switch_account_list);
        // The three expected children are the two accounts and the 添加账号 row. Waiting for the count
        // means the list has laid all of them out.
        LocalMtop.waitUntilFrames(() -> accounts.getChildCount() == 3);
        assertEquals("tester", ((TextView) accounts.getChildAt(0).findViewById(R.id.cell_switch_account_title)).getText().toString());
        assertEquals("other", ((TextView) accounts.getChildAt(1).findViewById(R.id.cell_switch_account_title)).getText().toString());
        // the slid-in 删除 fills its row's height, and the 添加账号 row is as tall as the account rows
        int row = accounts.getChildAt(1).getHeight();
        assertEquals(row, accounts.getChildAt(1).findViewById(R.id.cell_switch_account_delete_confirm).getHeight());
        assertEquals(row, accounts.getChildAt(2).getHeight());
    }

    /** A finger on 添加账号 opens the sign-in screen with the add-account page though an account is signed in,
     *  again after a cancelled one; the account signed in there becomes current. */
    @Test
    public void addAccountRowOpensTheSignInScreen() throws Exception {
        TestAccounts.signInStored();
        // as the app's start does: the login receiver that resets the login flags, then the sign-in SDK
        com.taobao.kepler.login.AliuserActionHelper.registerLoginReceiver(RuntimeEnvironment.getApplication(), new com.taobao.kepler2.common.account.LoginBroadcastReceiver());
        com.taobao.login4android.Login.init(RuntimeEnvironment.getApplication(), "ttid", "1.0", com.taobao.login4android.constants.LoginEnvType.ONLINE, null);
        // Signing in through the SDK makes the add-account screen open while an account is already
        // signed in.
        com.taobao.login4android.Login.loginWithAccount("tester");
        MainTabMineActivity mine = Robolectric.buildActivity(MainTabMineActivity.class).setup().get();
        LocalMtop.waitUntilFrames(() -> mine.mList.getChildCount() > 0);
        // A null entry means cancel with back, and "newbie" means type that nick and tap login.
        // The cancelled pass runs first, so the second pass shows that adding still works after a
        // cancel.
        for (String signIn : new String[]{null, "newbie"}) {
            assertTrue(Finger.tap(((MineAdapter.AccountVH) mine.mList.getChildAt(0).getTag()).nick));
            ListView accounts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.switch_account_list);
            // Waits until every adapter row has a child view, so the last child is the add row.
            LocalMtop.waitUntilFrames(() -> accounts.getChildCount() > 1 && accounts.getChildCount() == accounts.getCount());
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
            // The started-intent queue was drained just before, so the intent read after this tap
            // is the one the tap caused.
            assertTrue(Finger.tap(accounts.getChildAt(accounts.getChildCount() - 1)));
            // the list clicks its row once its pressed state is over
            org.robolectric.shadows.ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getPressedStateDuration(), java.util.concurrent.TimeUnit.MILLISECONDS);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
            // The sign-in activity is built from the recorded intent, so it receives the extras
            // the me tab set.
            org.robolectric.android.controller.ActivityController<UserLoginActivity> login = Robolectric.buildActivity(UserLoginActivity.class, next).setup();
            // The first fragment must be the add-user page, even though the SDK has a signed-in
            // account.
            assertTrue(login.get().getSupportFragmentManager().getFragments().get(0) instanceof LoginAddUserFragment);
            if (signIn == null) {
                login.get().getOnBackPressedDispatcher().onBackPressed();
            } else {
                ((android.widget.EditText) login.get().findViewById(R.id.aliuser_login_account_et)).setText(signIn);
                assertTrue(Finger.tap(login.get().findViewById(R.id.aliuser_login_login_btn)));
            }
            // Tearing the sign-in screen down on each pass makes the next pass build a fresh one.
            login.pause().stop().destroy();
        }
        assertEquals("newbie", com.taobao.login4android.Login.getNick());
        // the kepler login caller stores it beside the others and opens account selection for it
        LocalMtop.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent select = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.taobao.kepler.login.ui.activity.ProductAccountSelActivity.class.getName(), select.getComponent().getClassName());
        // The hid extra is looked up in AccountManager, and the stored account for it must carry
        // the new nick.
        assertEquals("newbie", com.taobao.kepler.account.AccountManager.getInstance().getAccountByHid(select.getStringExtra("hid")).getNick());
    }
}
