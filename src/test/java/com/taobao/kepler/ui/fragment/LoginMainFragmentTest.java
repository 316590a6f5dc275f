/*
 * Uses the login library's customisation hook so that UserLoginActivity hosts LoginMainFragment,
 * then drives its account field and login button. A typed account must create a valid session with
 * that nick and finish the activity. An empty account must create no session and keep the activity
 * open. setUp initialises Login and logs out any leftover session, so each test starts signed out.
 */
package com.taobao.kepler.ui.fragment;

import android.app.Application;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.login.ui.UserLoginActivity;
import com.taobao.kepler.R;
import com.taobao.login4android.Login;
import com.taobao.login4android.constants.LoginEnvType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** kuf-4: the login fragments show the sign-in page, and the account typed there gets a session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginMainFragmentTest {

    /**
     * Set by show() so the tests can check whether the activity finishes.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() {
        Login.init(RuntimeEnvironment.getApplication(), "ttid", "1.0", LoginEnvType.ONLINE, null);
        // A session from an earlier test would make the empty-account test pass or fail for the
        // wrong reason.
        if (Login.checkSessionValid()) {
            Login.logout();
        }
    }

    private LoginMainFragment show(Class<LoginMainFragment> fragmentClass) {
        // Must run before the activity is built, because the activity adds the fragment during
        // setup and index 0 is then cast to LoginMainFragment.
        AliUserLogin.mAppreanceExtentions.setFullyCustomizeLoginFragment(fragmentClass);
        activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        return (LoginMainFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void typedAccountSignsIn() {
        LoginMainFragment fragment = show(LoginMainFragment.class);
        EditText account = fragment.getView().findViewById(R.id.aliuser_login_account_et);
        assertNotNull(account);
        // Only the account is typed, and the login button click must be enough to start the
        // session.
        account.setText("kcell_tester");
        fragment.getView().findViewById(R.id.aliuser_login_login_btn).performClick();
        assertTrue(Login.checkSessionValid());
        assertEquals("kcell_tester", Login.getNick());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyAccountGetsNoSession() {
        LoginMainFragment fragment = show(LoginMainFragment.class);
        // The click happens with the account field left empty.
        fragment.getView().findViewById(R.id.aliuser_login_login_btn).performClick();
        assertFalse(Login.checkSessionValid());
        assertFalse(activity.isFinishing());
    }
}
