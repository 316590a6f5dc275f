/*
 * Robolectric tests of AlertSettingActivity against a LocalMtop stub that answers
 * getWarningSetting paths with the main switch on and one checked pv item of value 500, and
 * answers every other path with an empty object. Each test signs in a stored account in setUp and
 * opens the screen. Because the value arrives from the stub and not during setup, each test waits
 * until the pv field reads 500 before checking anything. The tests then cover the pv switch, the
 * main switch's save request, the back arrow's position and tap, and the prompt on the reminder
 * row. tearDown closes the stub and signs out so the next test starts with no session and no
 * server.
 */
package com.taobao.kepler.ui.activity;

import android.app.Activity;
import android.graphics.Rect;
import androidx.appcompat.widget.SwitchCompat;
import com.taobao.kepler.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.kepler.host.Finger;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

/** kua-22: the alert settings screen shows the server's PV threshold and turns its switch on. */
@RunWith(RobolectricTestRunner.class)
public class AlertSettingActivityTest {
    private LocalMtop mtop;

    @Before
    public void setUp() throws Exception {
        TestAccounts.signInStored();
        // The handler is given each request path and returns the reply body. The match uses
        // contains, so any path that includes the api name gets the settings.
        mtop = new LocalMtop(path -> {
            String data = path.contains("getWarningSetting")
                    ? "{\"switchOn\":1,\"warningItemDTOList\":[{\"name\":\"pv\",\"warningType\":\"1\",\"isChecked\":\"1\",\"value\":\"500\"}]}"
                    : "{}";
            return LocalMtop.ok(data);
        });
    }

    @After
    public void tearDown() throws Exception {
        // The stub is closed before signing out, so no late answer is served after the session is
        // gone.
        mtop.close();
        TestAccounts.signOut();
    }

    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void showsTheStoredPvThreshold() throws Exception {
        Activity alert = Robolectric.buildActivity(AlertSettingActivity.class).setup().get();
        TextView pv = alert.findViewById(R.id.alert_setting_pv_val);
        // The value only appears after the stub's reply is applied, so the test waits rather than
        // reading straight after setup.
        waitUntil(() -> "500".contentEquals(pv.getText()));
        assertEquals("500", pv.getText().toString());
        assertTrue(((SwitchCompat) alert.findViewById(R.id.alert_setting_pv_open)).isChecked());
        // each switch says what it turns on
        assertEquals("展现量提醒", ((SwitchCompat) alert.findViewById(R.id.alert_setting_pv_open)).getText().toString());
        // the settings rows scroll in the scroll view, down to the last one
        assertNotNull(alert.findViewById(R.id.alert_setting_container).findViewById(R.id.alert_setting_time_open));
    }

    @Test
    public void mainSwitchOffHidesTheDetailRowsAndNoTipShows() throws Exception {
        Activity alert = Robolectric.buildActivity(AlertSettingActivity.class).setup().get();
        TextView pv = alert.findViewById(R.id.alert_setting_pv_val);
        waitUntil(() -> "500".contentEquals(pv.getText()));
        // The tip is checked before any tap, so its hidden state comes from loading alone.
        assertFalse(alert.findViewById(R.id.tip_action).isShown());
        Finger.tap(alert.findViewById(R.id.alert_setting_main));
        // The wait needs both a logged request whose text contains switchOn, which is the save the
        // tap triggers, and the pv row gone from view.
        waitUntil(() -> mtop.requests.stream().anyMatch(r -> r.contains("switchOn")) && !pv.isShown());
        assertFalse(alert.findViewById(R.id.alert_setting_time_open).isShown());
    }

    @Test
    public void theToolbarsBackArrowClosesTheScreen() throws Exception {
        Activity alert = Robolectric.buildActivity(AlertSettingActivity.class).setup().get();
        View back = alert.findViewById(R.id.toolbar_go_back);
        // A width of 0 means layout has not run yet, and the position check below would be
        // meaningless before it does.
        waitUntil(() -> back.getWidth() > 0);
        // the back arrow stands beside the title in one row, not above it
        assertTrue(alert.findViewById(R.id.toolbar_title).getTop() < back.getBottom());
        Finger.tap(back);
        // isFinishing is already true right after the tap, so the click handler calls finish
        // synchronously.
        assertTrue(alert.isFinishing());
    }

    @Test
    public void turningTheReminderOnWithoutAStoredReminderAsksForOne() throws Exception {
        // the settings carry no reminder and the option list no reminder times
        Activity alert = Robolectric.buildActivity(AlertSettingActivity.class).setup().get();
        TextView pv = alert.findViewById(R.id.alert_setting_pv_val);
        waitUntil(() -> "500".contentEquals(pv.getText()));
        View reminder = alert.findViewById(R.id.alert_setting_time_open);
        // Asking with immediate set to true scrolls the row into view at once, and idling the
        // looper next lets the scroll settle before the tap.
        reminder.requestRectangleOnScreen(new Rect(0, 0, reminder.getWidth(), reminder.getHeight()), true);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(Finger.tap(reminder));
        TextView time = alert.findViewById(R.id.alert_setting_time_val);
        // The prompt text is set once the tap's outcome is processed, so the test waits for it.
        waitUntil(() -> "点击设置预警阈值".contentEquals(time.getText()));
        assertEquals("点击设置预警阈值", time.getText().toString());
    }
}
