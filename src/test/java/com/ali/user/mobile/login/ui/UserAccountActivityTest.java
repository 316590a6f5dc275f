/*
 * Returning-user tests for UserAccountActivity. After one account has been signed in and out, the
 * page shows it masked, enables login once a password is typed, and signs it back in. With no
 * account signed in beforehand, the page forwards to UserLoginActivity and finishes itself.
 */
package com.ali.user.mobile.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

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

/** Returning-user login (alu-1, alu-2): the saved account is shown, a password enables login, and login signs it in. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountActivityTest {

    @After
    public void signOut() {
        // Login state is static, so each test signs out to leave no session behind.
        Login.logout();
    }

    @Test
    public void savedAccountSignsInWithPassword() throws Exception {
        Login.init(RuntimeEnvironment.getApplication(), "ttid", "1", LoginEnvType.ONLINE, new DefaultTaobaoAppProvider());
        Login.loginWithAccount("buyer2026");
        // Signing in and then out leaves buyer2026 saved but the session invalid, as the next
        // assertion checks.
        Login.logout();
        assertFalse(Login.checkSessionValid());

        UserAccountActivity activity = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
        // Runs posted main-thread work so the saved account is on screen.
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = activity.findViewById(R.id.userLoginName);
        assertTrue(name.getText().length() > 0);
        // The name is shown, but never as the full account.
        assertFalse(name.getText().toString().equals("buyer2026"));
        TextView login = activity.findViewById(R.id.loginButton);
        // Login is disabled until a password is entered.
        assertFalse(login.isEnabled());

        EditText password = ((AUPwdInputBox) activity.findViewById(R.id.userPasswordInput)).getEtContent();
        password.setText("secret");
        assertTrue(login.isEnabled());
        login.performClick();
        // Waits until the activity is finishing before the session is checked.
        LocalMtop.waitUntil(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertTrue(Login.checkSessionValid());
        assertEquals("buyer2026", Login.getNick());
    }

    @Test
    public void withoutSavedAccountsOpensFullLogin() {
        // No account is signed in first, so there is none to show.
        Login.init(RuntimeEnvironment.getApplication(), "ttid", "1", LoginEnvType.ONLINE, new DefaultTaobaoAppProvider());
        UserAccountActivity activity = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The page hands over to the full login activity instead of showing an account.
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
