package com.taobao.kepler2.ui.account;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.taobao.kepler.R;
import com.taobao.kepler.host.Finger;
import com.taobao.login4android.Login;
import com.taobao.login4android.constants.LoginEnvType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** k2ui-19: the account manager shows its title and the signed-in nick, and a confirmed logout (both answers shown) ends the session. */
@RunWith(RobolectricTestRunner.class)
public class AccountManageActivityTest {

    @After
    public void signOut() {
        if (Login.checkSessionValid()) Login.logout();
    }

    @Test
    public void showsNickAndConfirmedLogoutEndsSession() {
        Login.init(RuntimeEnvironment.getApplication(), "ttid", "1.0", LoginEnvType.ONLINE, null);
        assertTrue(Login.loginWithAccount("tester"));
        AccountManageActivity activity = Robolectric.setupActivity(AccountManageActivity.class);

        assertEquals("账户管理", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("tester", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());
        // the current account's row reads as one line: name, then its check icon beside it
        shadowOf(Looper.getMainLooper()).idle();
        View row = ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.recycler)).getChildAt(0);
        View name = row.findViewById(R.id.tv_title), check = row.findViewById(R.id.iv_img);
        assertTrue(check.getLeft() >= name.getRight() && check.getTop() < name.getBottom() && name.getTop() < check.getBottom());
        activity.findViewById(R.id.tv_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // both answers of the confirm dialog have room: 确定 (no) and 再想想 (yes)
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView no = dialog.findViewById(R.id.dialog_yes_no_no);
        TextView yes = dialog.findViewById(R.id.dialog_yes_no_yes);
        assertEquals("确定", no.getText().toString());
        assertEquals("再想想", yes.getText().toString());
        assertTrue(no.getHeight() > 0 && yes.getHeight() > 0);
        no.performClick();
        assertFalse(Login.checkSessionValid());
    }

    @Test
    public void aTapUnderTheLogoutDialogIsNotTaken() {
        Login.init(RuntimeEnvironment.getApplication(), "ttid", "1.0", LoginEnvType.ONLINE, null);
        assertTrue(Login.loginWithAccount("tester"));
        AccountManageActivity activity = Robolectric.setupActivity(AccountManageActivity.class);
        assertTrue(Finger.tap(activity.findViewById(R.id.tv_logout)));
        // the confirm dialog covers the add button: the finger reaches the dialog, not the button under it
        assertFalse(Finger.tap(activity.findViewById(R.id.tv_account_add)));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
