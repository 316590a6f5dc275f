/*
 * Checks the custom login fragment. The login SDK is initialised and any session ended,
 * LoginFragment is registered as the fully customised login fragment, and UserLoginActivity is set
 * up so it hosts that fragment first. A login click with the agreement unticked leaves no session;
 * after ticking, the same click signs in the typed nick and finishes the activity.
 */
package com.taobao.kepler2.ui.login;

import androidx.fragment.app.FragmentActivity;

import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.login.ui.UserLoginActivity;
import com.taobao.login4android.Login;
import com.taobao.login4android.constants.LoginEnvType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** k2ui-23: the login page signs in the typed account only once the agreement is ticked. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    @After
    public void signOut() {
        // The session is static, so a signed-in test would otherwise leave the next test signed
        // in.
        if (Login.checkSessionValid()) Login.logout();
    }

    @Test
    public void signInNeedsAgreementTick() {
        Login.init(RuntimeEnvironment.getApplication(), "ttid", "1.0", LoginEnvType.ONLINE, null);
        // Clears any session left by an earlier test before the unticked click is checked.
        if (Login.checkSessionValid()) Login.logout();
        // Set before the activity is built, so the fragment taken at index 0 is a LoginFragment
        // and the cast holds.
        AliUserLogin.mAppreanceExtentions.setFullyCustomizeLoginFragment(LoginFragment.class);
        FragmentActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        LoginFragment fragment = (LoginFragment) activity.getSupportFragmentManager().getFragments().get(0);
        fragment.accountEdit.setText("k2_tester");

        fragment.loginButton.performClick();
        assertFalse(Login.checkSessionValid());

        fragment.selectIcon.performClick();
        fragment.loginButton.performClick();
        assertTrue(Login.checkSessionValid());
        assertEquals("k2_tester", Login.getNick());
        assertTrue(activity.isFinishing());
    }
}
