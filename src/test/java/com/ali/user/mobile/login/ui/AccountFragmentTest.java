/*
 * Tests the saved-account pager. Two accounts are signed in and out so both are saved.
 * UserAccountActivity then shows the last one first, and paging to item 1 shows the other. Logging
 * in with a password signs in the paged account.
 */
package com.ali.user.mobile.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUPwdInputBox;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.login4android.Login;
import com.taobao.login4android.constants.LoginEnvType;
import com.taobao.login4android.login.DefaultTaobaoAppProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Saved-account pager (alu-2): paging to another saved account shows it, and login signs in that account. */
@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {

    @After
    public void signOut() {
        // Login state is static, so signing out after each test keeps it from leaking into the
        // next.
        Login.logout();
    }

    @Test
    public void pagedAccountIsTheOneSignedIn() throws Exception {
        Login.init(RuntimeEnvironment.getApplication(), "ttid", "1", LoginEnvType.ONLINE, new DefaultTaobaoAppProvider());
        Login.loginWithAccount("buyer2026");
        // seller2026 is signed in last, so it is the account shown on page 0.
        Login.loginWithAccount("seller2026");
        Login.logout();

        UserAccountActivity activity = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
        // Runs posted main-thread work so the pager and name field are filled before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = activity.findViewById(R.id.userLoginName);
        // Names are shown masked, so only the first three letters are compared.
        assertTrue(name.getText().toString().startsWith("sel"));
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // After paging, the same name field shows the other saved account.
        assertTrue(name.getText().toString().startsWith("buy"));

        ((AUPwdInputBox) activity.findViewById(R.id.userPasswordInput)).getEtContent().setText("secret");
        activity.findViewById(R.id.loginButton).performClick();
        // Waits until the activity is finishing before checking which account is signed in.
        LocalMtop.waitUntil(activity::isFinishing);
        assertEquals("buyer2026", Login.getNick());
    }
}
