/*
 * Robolectric tests of the Me tab. Each test builds a bare FragmentActivity, commits a MeFragment
 * into its content view and idles the main looper. It then reads the data-binding fields of the
 * fragment and of its first child fragment. The old-style body is chosen by calling
 * GlobalsV2.setIsMovedOneBp(false) first, and the cast to OldMeChildFragment relies on that. Login
 * state is static, so each test sets it up itself and tearDown clears it afterwards. Taps go
 * through Finger, and the screen they start is read from the application's shadow.
 */
package com.taobao.kepler2.ui.main.mine;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.taobao.kepler.R;
import com.ali.user.mobile.login.ui.UserLoginActivity;
import com.taobao.kepler.host.Finger;
import com.taobao.login4android.Login;
import com.taobao.login4android.constants.LoginEnvType;
import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler2.GlobalsV2;
import com.taobao.kepler2.ui.main.mine.onebp.OldMeChildFragment;
import com.taobao.kepler2.ui.recharge.RechargeActivity;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.login4android.session.SessionManager;

import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** k2ui-6: the Me tab opened signed out shows its titled body (the older per-account one here) and the login prompt, with the balance card hidden. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    /**
     * Runs after every test, failed ones included, so a sign-in made by signingInFillsTheHeader or
     * rechargeOpensTheRechargePage cannot reach a later test.
     */
    @After
    public void tearDown() throws Exception {
        // The login session is static: a test left signed in makes the next tab a signed-in one.
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).clearSessionInfo();
        // Both the stored session and the static Login.session reference are reset; clearing only
        // one would leave the other for the next test.
        Login.session = null;
    }

    @Test
    public void signedOutShowsBodyWithoutBalance() throws Exception {
        TestAccounts.signOut();
        // With this flag false, the fragment's first child is an OldMeChildFragment, and the cast
        // below depends on it.
        GlobalsV2.setIsMovedOneBp(false);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MeFragment fragment = new MeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Robolectric holds posted main-looper work until idled, so the child fragment and its
        // bindings are in place only after this call.
        shadowOf(Looper.getMainLooper()).idle();

        // Index 0 is the body fragment; if MeFragment had added no child, get(0) would throw
        // instead of asserting.
        OldMeChildFragment body = (OldMeChildFragment) fragment.getChildFragmentManager().getFragments().get(0);
        assertNotNull(body.mViewBinding);
        // getBalanceCardShow yields a Boolean, so it is compared with Boolean.FALSE; a null value
        // fails here too.
        assertEquals(Boolean.FALSE, body.mViewBinding.getBalanceCardShow());
        assertEquals("关于", ((TextView) body.mViewBinding.cellAbout.findViewById(R.id.tv_title)).getText().toString());
        // Data binding applies changed variables on a later frame, so pending bindings are flushed
        // before the visibility is read.
        fragment.mViewBinding.executePendingBindings();
        assertEquals("signed out shows the login prompt", View.VISIBLE, fragment.mViewBinding.viewIncludeBottomLogin.getRoot().getVisibility());

        // The prompt's binding pass must not drop the button's listener: a finger's tap opens the login screen.
        Login.init(RuntimeEnvironment.getApplication(), "ttid", "1.0", LoginEnvType.ONLINE, null);
        Finger.tap(fragment.mViewBinding.viewIncludeBottomLogin.btnLogin);
        // getNextStartedActivity pops the oldest intent started through the application, which
        // here is the one the tap caused.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The sign-in that the tab's 登录 opens fills the header with the account's name and hides the prompt, with the tab still shown. */
    @Test
    public void signingInFillsTheHeader() throws Exception {
        TestAccounts.signOut();
        GlobalsV2.setIsMovedOneBp(false);
        Login.init(RuntimeEnvironment.getApplication(), "ttid", "1.0", LoginEnvType.ONLINE, null);
        // try-with-resources closes the LocalMtop built from LocalMtop.ok with an empty JSON
        // object when the block ends, even if an assertion fails.
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{}"))) {
            MeFragment fragment = openMe();
            // Signed out, the header name is the empty string; this is the state the sign-in must
            // change.
            assertEquals("", fragment.mViewBinding.viewIncludeHeader.tvUserName.getText().toString());
            Finger.tap(fragment.mViewBinding.viewIncludeBottomLogin.btnLogin);
            assertEquals(UserLoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            Login.loginWithAccount("newbie"); // the account typed into the sign-in screen
            // Runs the work the sign-in posted to the main looper; the pending bindings are then
            // flushed so the header and prompt can be read.
            shadowOf(Looper.getMainLooper()).idle();
            fragment.mViewBinding.executePendingBindings();
            assertEquals("newbie", fragment.mViewBinding.viewIncludeHeader.tvUserName.getText().toString());
            assertEquals(View.GONE, fragment.mViewBinding.viewIncludeBottomLogin.getRoot().getVisibility());
        }
    }

    /** Signed in, a finger on the balance card's 充值 opens the recharge page. */
    @Test
    public void rechargeOpensTheRechargePage() throws Exception {
        GlobalsV2.setIsMovedOneBp(false);
        Login.init(RuntimeEnvironment.getApplication(), "ttid", "1.0", LoginEnvType.ONLINE, null);
        // Unlike the other tests, this one signs in before the tab is opened, so the tab starts in
        // its signed-in state.
        Login.loginWithAccount("tester");
        // The reply carries a total balance of 100.00 and an empty account list.
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{\"totalBalance\":\"100.00\",\"accountInfoList\":[]}"))) {
            MeFragment fragment = openMe();
            OldMeChildFragment body = (OldMeChildFragment) fragment.getChildFragmentManager().getFragments().get(0);
            // Polls until the body holds a balance response and no layout is pending, so the tap
            // lands on a bound, laid-out button.
            LocalMtop.waitUntilFrames(() -> body.balanceResponse != null && !body.mViewBinding.getRoot().isLayoutRequested());
            Finger.tap(body.mViewBinding.icBalanceCard.btnRecharge);
            assertEquals(RechargeActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Shared by the last two tests. It attaches a new MeFragment to a new activity synchronously
     * with commitNow, then drains the main looper. The caller sets the flag and the login state
     * beforehand.
     */
    private static MeFragment openMe() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MeFragment fragment = new MeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }
}
