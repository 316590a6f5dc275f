/*
 * Tests that OnebpMeChildFragment shows the AccountBalanceResponse passed in its arguments, and
 * that two of its cells start their screens. The test creates a session and puts it into
 * Login.session, then attaches the fragment to a bare activity and reads views by id. tearDown
 * clears the session so later tests start signed out.
 */
package com.taobao.kepler2.ui.main.mine.onebp;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.taobao.kepler.R;
import com.taobao.kepler2.framework.net.response.AccountBalanceResponse;
import com.taobao.kepler2.ui.AboutUsActivity;
import com.taobao.kepler2.ui.message.MessageActivity;
import com.taobao.login4android.Login;
import com.taobao.login4android.session.SessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** k2ui-6: the Me tab shows the given balance and coupon count; its cells open the message box and about page. */
@RunWith(RobolectricTestRunner.class)
public class OnebpMeChildFragmentTest {

    @After
    public void signOut() {
        // Runs even when the test fails; the session is static and would otherwise carry into
        // other test classes.
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).clearSessionInfo();
        Login.session = null;
    }

    @Test
    public void showsBalanceAndCellsOpenPages() {
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        // Creates a stored session for user tester with id 1 and sid sid-1, then publishes it
        // through the static Login.session.
        session.createSession("tester", "1", "sid-1", null);
        Login.session = session;
        AccountBalanceResponse balance = new AccountBalanceResponse();
        balance.totalBalance = "88.00";
        balance.totalCouponCount = "3";
        Bundle args = new Bundle();
        // The balance travels as a Serializable argument under the key data; both fields are
        // strings, so the expected texts match them exactly.
        args.putSerializable("data", balance);
        OnebpMeChildFragment fragment = new OnebpMeChildFragment();
        fragment.setArguments(args);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction synchronously, so requireView on the next line finds the
        // view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.requireView();

        assertEquals("88.00", ((TextView) root.findViewById(R.id.tv_all_balance)).getText().toString());
        assertEquals("3", ((TextView) root.findViewById(R.id.tv_coupon)).getText().toString());

        root.findViewById(R.id.cell_message).performClick();
        // Each getNextStartedActivity call consumes one intent, so the second check sees only the
        // about page's launch.
        assertEquals(MessageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.cell_about).performClick();
        assertEquals(AboutUsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
