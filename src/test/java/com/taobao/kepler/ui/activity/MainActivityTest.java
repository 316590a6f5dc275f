package com.taobao.kepler.ui.activity;

import android.content.Intent;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import com.taobao.kepler.R;
import com.taobao.kepler.host.Finger;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** kua-5: the tab shell shows four tabs and an invoke://mine link switches to the last one. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void signOut() throws Exception {
        TestAccounts.signOut();
        // Resetting the active id after signOut keeps this test's user id from being marked active
        // when the next test starts.
        com.taobao.kepler.dal.filestore.SharedStorage.setActiveUserId(""); // the account chosen stays stored as active
    }

    @Test
    public void anInvokeLinkSelectsItsTab() throws Exception {
        TestAccounts.signInStored();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = controller.get().findViewById(R.id.content);
        assertEquals(4, pager.getAdapter().getCount());

        // newIntent delivers the link to the running activity through onNewIntent instead of
        // building a second instance.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("invoke://mine")));
        assertEquals(3, pager.getCurrentItem());
    }

    /** Without an account the add-account prompt shows; once the account signed in is chosen it goes and the tabs take the finger. */
    @Test
    public void addAccountPromptGoesOnceTheSignedInAccountIsChosen() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling the main looper runs the posted work, so the add-account dialog is showing before
        // getLatestDialog is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing() && prompt.findViewById(R.id.dialog_account_add) != null);
        // the sign-in stores the account and opens account selection for it, which picks its only shop
        com.taobao.kepler.dal.model.Account signedIn = new com.taobao.kepler.dal.model.Account();
        signedIn.setUserId(5L);
        signedIn.setNick("newbie");
        com.taobao.kepler.account.AccountManager.getInstance().updateOrInsertAccount(signedIn);
        // Responses are chosen by path. chooseloginuser gets loginSuccess 1 with custId 100,
        // getOwnerAndAgentInfo gets main user 5 named newbie, and any other call gets an empty
        // object. The try block closes the server after the selection screen is destroyed.
        try (LocalMtop mtop = new LocalMtop(path -> LocalMtop.ok(path.contains("chooseloginuser") ? "{\"loginSuccess\":1,\"custId\":100}"
                : path.contains("getOwnerAndAgentInfo") ? "{\"mainUserId\":5,\"mainNickname\":\"newbie\",\"ztcProducLine\":\"ztc\"}" : "{}"))) {
            ActivityController<?> select = Robolectric.buildActivity(com.taobao.kepler.login.ui.activity.ProductAccountSelActivity.class,
                    new Intent().putExtra("hid", "5")).setup();
            // The dialog isn't dismissed synchronously with the selection calls, so the test steps
            // frames until it is no longer showing.
            LocalMtop.waitUntilFrames(() -> !prompt.isShowing());
            // The selection screen is torn down inside the try, so its lifecycle ends while the
            // local server still answers.
            select.pause().stop().destroy();
        }
        assertFalse(prompt.isShowing());
        assertEquals("newbie", com.taobao.kepler.account.AccountManager.getInstance().getActiveAccount().getNick());
        ViewPager pager = controller.get().findViewById(R.id.content);
        // Finger.tap returns whether the tap was handled; tapping child 3 of the tab bar must land
        // the pager on item 3.
        assertTrue(Finger.tap(((android.view.ViewGroup) controller.get().findViewById(R.id.tabbar_content)).getChildAt(3)));
        assertEquals(3, pager.getCurrentItem());
    }
}
