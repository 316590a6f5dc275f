/*
 * Tests the full login page with TaobaoUserLoginFragment set as the fully customized login
 * fragment. UserLoginActivity fills in the last account in masked form and enables login only once
 * a password is typed; login then signs in the whole account name. The fragment setting is global,
 * so its previous value is saved before the change and put back after the test.
 */
package com.ali.user.mobile.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUAutoCompleteTextView;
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

/** Full login page (alu-3): the last account is shown masked, a password enables login, and login signs in the full account. */
@RunWith(RobolectricTestRunner.class)
public class TaobaoUserLoginFragmentTest {
    /**
     * Fragment class found before the test and restored in signOut; it is still null if the test
     * stopped before reading it.
     */
    private Class<?> previous;

    @After
    public void signOut() {
        Login.logout();
        AliUserLogin.mAppreanceExtentions.setFullyCustomizeLoginFragment(previous);
    }

    @Test
    public void historyAccountSignsInUnmasked() throws Exception {
        Login.init(RuntimeEnvironment.getApplication(), "ttid", "1", LoginEnvType.ONLINE, new DefaultTaobaoAppProvider());
        Login.loginWithAccount("buyer2026");
        Login.logout();
        previous = AliUserLogin.mAppreanceExtentions.getFullyCustomizeLoginFragment();
        // Set before the activity is built so the page opens with this fragment.
        AliUserLogin.mAppreanceExtentions.setFullyCustomizeLoginFragment(TaobaoUserLoginFragment.class);

        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        EditText account = ((AUAutoCompleteTextView) activity.findViewById(R.id.userAccountInput)).getInputView();
        // The account field is filled after setup, so the test waits until it has text.
        LocalMtop.waitUntil(() -> account.length() > 0);
        // The field shows a masked name: not the full nick, yet starting with its first three
        // letters.
        assertFalse(account.getText().toString().equals("buyer2026"));
        assertTrue(account.getText().toString().startsWith("buy"));
        TextView login = activity.findViewById(R.id.loginButton);
        // Login stays disabled while the password is empty.
        assertFalse(login.isEnabled());

        ((AUPwdInputBox) activity.findViewById(R.id.userPasswordInput)).getEtContent().setText("secret");
        assertTrue(login.isEnabled());
        login.performClick();
        LocalMtop.waitUntil(activity::isFinishing);

        assertTrue(Login.checkSessionValid());
        // Login used the full account behind the masked text.
        assertEquals("buyer2026", Login.getNick());
    }
}
