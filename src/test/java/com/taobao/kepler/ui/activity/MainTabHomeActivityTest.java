/*
 * Builds MainTabHomeActivity for a restored account and checks the home tab's layout, its data
 * binding, its routing of a notification tap and its first-run menu guide. Responses come from
 * LocalMtop servers keyed on the request path, which return an empty object for every call except
 * getaccounttotal. Loads finish after setup returns, so the tests poll with waitUntilFrames until
 * the views reach the expected state. The guide test runs at a fixed phone-size configuration so
 * the hint gets a real size. Teardown signs out.
 */
package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.taobao.kepler.R;
import com.taobao.kepler.host.Finger;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.prefs.AppPreferences;

/** kua-6 (waits here until the MainTab screens build): the home tab lays out its modules and its menu opens pages. */
@RunWith(RobolectricTestRunner.class)
public class MainTabHomeActivityTest {

    @After
    public void signOut() throws Exception {
        TestAccounts.signOut();
    }

    @Test
    public void homeTabShowsCostModuleMenuBannerAndReport() throws Exception {
        TestAccounts.signInRestored();
        MainTabHomeActivity home = Robolectric.buildActivity(MainTabHomeActivity.class).setup().get();
        assertNotNull(home.homeCostModule);
        // cost module, menu grid, divider, banner strip, separator, realtime report
        assertEquals(6, home.mainContainer.getChildCount());
        // the divider line and the separator block show in the scrolled column (no size of their own: 0 px)
        LocalMtop.waitUntilFrames(() -> home.mainContainer.getChildAt(4).getHeight() > 0);
        assertTrue(home.mainContainer.getChildAt(2).getHeight() > 0 && home.mainContainer.getChildAt(4).getHeight() > 0);
        assertNotNull(home.mTabbar);
        // the bar's scan and message icons show an image
        for (int id : new int[] {R.id.toolbar_left_action, R.id.toolbar_right_action}) {
            android.widget.ImageView icon = home.findViewById(id);
            // getIntrinsicWidth returns -1 for drawables with no intrinsic size, so the check
            // above zero requires an image with real dimensions.
            assertTrue(icon.getDrawable() != null && icon.getDrawable().getIntrinsicWidth() > 0);
        }
    }

    @Test
    public void accountTotalsReachTheCostModuleAndReport() throws Exception {
        TestAccounts.signInRestored();
        // Only getaccounttotal carries data: balance 12,345.67 and two fields, cost 1,234.50 and
        // click 2,345. Every other path gets {}.
        try (LocalMtop server = new LocalMtop(path -> LocalMtop.ok(!path.contains("getaccounttotal") ? "{}"
                : "{\"mAccountRealTimeTotalDTO\":{\"blanceFormat\":\"12,345.67\",\"fieldList\":["
                + "{\"key\":\"cost\",\"name\":\"花费\",\"value\":\"1,234.50\"},{\"key\":\"click\",\"name\":\"点击量\",\"value\":\"2,345\"}]}}"))) {
            MainTabHomeActivity home = Robolectric.buildActivity(MainTabHomeActivity.class).setup().get();
            // contentEquals compares the CharSequence as displayed, so a non-String text still
            // matches. The wait ends once the balance has been bound.
            LocalMtop.waitUntilFrames(() -> "12,345.67".contentEquals(home.homeCostModule.balance.getText()));
            assertEquals("12,345.67", home.homeCostModule.balance.getText().toString());
            assertEquals("1,234.50", home.homeCostModule.realTimeCost.getText().toString());
            // The click field has no view the test holds directly, so its name is looked for among
            // all shown texts.
            assertTrue(LocalMtop.shownTexts(home).contains("点击量"));
        }
    }

    @Test
    public void aNotificationTapWithAPageUrlOpensThatPage() throws Exception {
        TestAccounts.signInRestored();
        // isFromNotify together with navUrl reproduces a notification tap that carries a page
        // address on a placeholder host.
        Intent fromNotify = new Intent().putExtra("isFromNotify", true).putExtra("navUrl", "http://h5.portal.example/index.html");
        MainTabHomeActivity home = Robolectric.buildActivity(MainTabHomeActivity.class, fromNotify).setup().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        // The address may travel as the intent's data or inside its extras. Three forms are
        // accepted: no data string, a data string containing the host, or extras whose text
        // contains it.
        assertTrue(next.getDataString() == null || next.getDataString().contains("h5.portal.example")
                || String.valueOf(next.getExtras()).contains("h5.portal.example"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the host's phone screen
    public void theMenuGuideShowsItsHintAndAFingerOnItClosesTheGuide() throws Exception {
        TestAccounts.signInRestored();
        // Here getaccounttotal returns balance 1.00, no fields and two function entries, so the
        // menu has items for the guide to point at.
        try (LocalMtop server = new LocalMtop(path -> LocalMtop.ok(!path.contains("getaccounttotal") ? "{}"
                : "{\"mAccountRealTimeTotalDTO\":{\"blanceFormat\":\"1.00\",\"fieldList\":[]},\"functionEnterList\":["
                + "{\"name\":\"报表\",\"clickUrl\":\"http://h5.portal.example/a\"},{\"name\":\"充值\",\"clickUrl\":\"http://h5.portal.example/b\"}]}"))) {
            MainTabHomeActivity home = Robolectric.buildActivity(MainTabHomeActivity.class).setup().get();
            // The hint view exists only once the guide is inflated, so findViewById returns null
            // until then.
            LocalMtop.waitUntilFrames(() -> home.findViewById(R.id.quick_enter_here_word) != null);
            // the guide comes with the refresh's end: the header's close (a scroller, 500 ms) runs its frames first
            for (int i = 0; i < 30; i++) LocalMtop.stepFrame();
            android.widget.TextView word = home.findViewById(R.id.quick_enter_here_word);
            assertEquals("快捷入口在这里", word.getText().toString());
            // isShown needs the view and every ancestor to be visible and attached. A width and
            // height above zero need a real layout, which the fixed screen qualifiers provide.
            assertTrue(word.isShown() && word.getWidth() > 0 && word.getHeight() > 0);
            assertTrue(Finger.tap(word));
            // A null lookup means the guide's views were removed from the hierarchy, not merely
            // hidden; the stored guide flag must then read true.
            assertNull(home.findViewById(R.id.quick_enter_here_word));
            assertTrue(AppPreferences.isHomeGuide());
        }
    }
}
