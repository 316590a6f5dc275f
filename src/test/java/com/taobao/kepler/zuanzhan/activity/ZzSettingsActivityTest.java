/*
 * Checks the settings screen's logout confirmation with a stored account: the back button is
 * answered no once and then yes, and the active account is checked after each answer.
 */
package com.taobao.kepler.zuanzhan.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import com.taobao.kepler.R;
import com.taobao.kepler.account.AccountManager;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** kzz-22: the back button asks before logging out; cancel keeps the account, confirm logs it out. */
@RunWith(RobolectricTestRunner.class)
public class ZzSettingsActivityTest {

    /**
     * Signs out after every test so a signed-in account does not carry over into later tests.
     */
    @After
    public void signOut() throws Exception {
        TestAccounts.signOut();
    }

    @Test
    public void logoutAsksFirstAndOnlyTheYesButtonLogsOut() {
        TestAccounts.signInStored();
        ZzSettingsActivity activity = Robolectric.buildActivity(ZzSettingsActivity.class).setup().get();

        activity.findViewById(R.id.settings_back_btn).performClick();
        // Runs the work queued on the main looper, so the dialog exists before it is fetched.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_yes_no_no).performClick();
        // Answering no must leave the account active.
        assertNotNull(AccountManager.getInstance().getActiveAccount());

        // The back button is pressed again and the newest dialog is fetched again, because the
        // earlier dialog has already been answered.
        activity.findViewById(R.id.settings_back_btn).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_no_yes).performClick();
        assertNull(AccountManager.getInstance().getActiveAccount());
    }
}
