/*
 * Loads AlertSettingPage in a BaseActivity with a fake API whose warning-setting call returns the
 * main switch on and an empty item list. The test waits until the main switch is checked, then
 * switches on the PV and time items. Each is expected to show the prompt to set a threshold, since
 * no stored value exists. signOut after the test clears the account.
 */
package com.taobao.kepler.ui.view.settings;

import static com.taobao.kepler.host.LocalMtop.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.taobao.kepler.R;
import com.taobao.kepler.host.Finger;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler.ui.activity.BaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** kua-36: the monitor alert page of the message settings; items the server lists no setting for still switch on. */
@RunWith(RobolectricTestRunner.class)
public class AlertSettingPageTest {

    @After
    public void signOut() throws Exception {
        TestAccounts.signOut();
    }

    @Test
    public void switchingOnItemsWithNoStoredSettingAsksForAThreshold() throws Exception {
        TestAccounts.signInStored();
        // Only paths containing getWarningSetting get the switch-on body; other calls answer {}.
        // The empty warningItemDTOList is the case of items with no stored setting.
        try (LocalMtop mtop = new LocalMtop(path -> LocalMtop.ok(path.contains("getWarningSetting")
                ? "{\"switchOn\":1,\"warningItemDTOList\":[]}" : "{}"))) {
            BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
            AlertSettingPage page = new AlertSettingPage(host);
            host.setContentView(page);
            SwitchCompat main = page.findViewById(R.id.alert_setting_main);
            // The main switch being checked shows that the settings response has been applied, so
            // the taps below act on loaded state.
            waitUntil(main::isChecked);

            Finger.tap(page.findViewById(R.id.alert_setting_pv_open));
            TextView pv = page.findViewById(R.id.alert_setting_pv_val);
            // The value text stays empty until the tap has been handled.
            waitUntil(() -> pv.getText().length() > 0);
            assertEquals("点击设置预警阈值", pv.getText().toString());

            Finger.tap(page.findViewById(R.id.alert_setting_time_open));
            TextView time = page.findViewById(R.id.alert_setting_time_val);
            // contentEquals compares against the CharSequence directly, without building a String
            // on each poll.
            waitUntil(() -> "点击设置预警阈值".contentEquals(time.getText()));
            assertEquals("点击设置预警阈值", time.getText().toString());
        }
    }
}
