/*
 * Exercises the followed ad group and followed keyword screens against LocalMtop, whose answer is
 * chosen by request path. setUp signs in and serves one-option status, device and reportTime lists
 * for getListConditionData, and empty data for every other call. Tests that need other answers
 * close that server and open their own before building a screen, and tearDown closes whichever is
 * current. The tests cover the empty tip after the first load, the option icon's dark popup menu,
 * edit mode unfollowing a selected group, and the filter opening with failed or null-valued
 * conditions; openFilter holds the shared steps into the filter.
 */
package com.taobao.kepler.ui.activity;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taobao.kepler.R;
import com.taobao.kepler.host.Finger;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

/** kua-21: the followed ad groups screen asks the server for its list and shows the empty tip when the answer has none. */
@RunWith(RobolectricTestRunner.class)
public class StarAdgActivityTest {
    /**
     * Reassigned by tests that need other answers, so tearDown closes the last server set here.
     */
    private LocalMtop mtop;

    @Before
    public void setUp() throws Exception {
        TestAccounts.signInStored();
        mtop = new LocalMtop(path -> {
            // One selected option with value 0, reused for all three condition groups.
            String option = "[{\"name\":\"全部\",\"value\":0,\"isSelected\":1}]";
            // Any other path gets empty data, so list calls return no rows.
            String data = path.contains("getListConditionData")
                    ? "{\"status\":" + option + ",\"device\":" + option + ",\"reportTime\":" + option + "}" : "{}";
            return LocalMtop.ok(data);
        });
    }

    @After
    public void tearDown() throws Exception {
        mtop.close();
        TestAccounts.signOut();
    }

    @Test
    public void anAnswerWithoutAdGroupsShowsTheEmptyTip() throws Exception {
        StarAdgActivity activity = Robolectric.buildActivity(StarAdgActivity.class).setup().get();
        TextView tip = activity.findViewById(R.id.tip_content);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the first load is posted 100 ms after onCreate
        // The answer comes back asynchronously, so the tip text is polled.
        waitUntil(() -> "没有查询到数据".equals(tip.getText().toString()));
        assertEquals("没有查询到数据", tip.getText().toString());
        // On failure the message lists every recorded path.
        assertTrue(mtop.requests.toString(), mtop.requests.stream().anyMatch(p -> p.startsWith("/mtop.kepler.AdgroupService.findConcernedAdgroupList/")));
    }

    /** kua-21: both star lists show their option icon (the only way into 筛选 and 取消关注), and it opens the menu. */
    @Test
    public void theOptionIconShowsAndOpensTheMenu() throws Exception {
        // Each pass builds a fresh screen, so the same checks hold separately for the keyword
        // list.
        for (Class<? extends android.app.Activity> screen : java.util.Arrays.asList(StarAdgActivity.class, StarKwActivity.class)) {
            android.widget.ImageView option = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.header_option);
            // The class name as message tells which screen failed.
            assertTrue(screen.getName(), option.isShown() && option.getDrawable() != null && option.getWidth() > 0);
            option.performClick();
            // Idling lets the popup's showing run before it is fetched.
            shadowOf(Looper.getMainLooper()).idle();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // the menu's rows lie on its panel, not straight over the page
            assertTrue(popup.isShowing() && popup.getContentView().findViewById(R.id.popup_menu_bg).getHeight() > 0);
            // the rows' white icons (filter_white, star_white) and their titles show on a dark panel
            ListView menu = popup.getContentView().findViewById(R.id.popup_menu_list);
            TextView title = menu.getAdapter().getView(0, null, menu).findViewById(R.id.cell_popup_action_title);
            // The panel must have a ColorDrawable background for this cast to succeed.
            int panel = ((android.graphics.drawable.ColorDrawable) popup.getContentView().findViewById(R.id.popup_menu_bg).getBackground()).getColor();
            // Luminance runs from 0 to 1: under 0.3 is a dark panel, over 0.7 a light title.
            assertTrue(android.graphics.Color.luminance(panel) < 0.3f && android.graphics.Color.luminance(title.getCurrentTextColor()) > 0.7f);
        }
    }

    /** Edit mode: the menu's 取消关注 shows the bottom bar over the list; 全选, 取消关注 and the dialog's confirm unfollow the chosen groups. */
    @Test
    public void editModeUnfollowsTheSelectedAdGroups() throws Exception {
        // Closes setUp's server before opening one that serves a group list.
        mtop.close();
        // The list has one field, cost, and one group, 101, with its cost value; concernAdgroup
        // answers success "1"; other calls get empty data.
        mtop = new LocalMtop(path -> LocalMtop.ok(path.contains("findConcernedAdgroupList")
                ? "{\"fieldList\":[{\"key\":\"cost\",\"name\":\"花费\"}],\"adgroupList\":[{\"adgroupId\":\"101\",\"adgroupName\":\"春季连衣裙\",\"campaignId\":\"11\","
                        + "\"reportDataList\":[{\"key\":\"cost\",\"value\":\"120.50\"}]}]}"
                : path.contains("concernAdgroup") ? "{\"success\":\"1\"}" : "{}"));
        StarAdgActivity activity = Robolectric.buildActivity(StarAdgActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitUntil(() -> LocalMtop.shownTexts(activity).contains("春季连衣裙"));

        activity.findViewById(R.id.header_option).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = popup.getContentView().findViewById(R.id.popup_menu_list);
        // Fires the list's item listener for position 1, the second row, with id 1.
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1); // 取消关注
        assertEquals(View.VISIBLE, activity.findViewById(R.id.star_bottom_bar).getVisibility());
        assertTrue(LocalMtop.onScreen(activity, "全选"));

        activity.findViewById(R.id.star_bottom_sel_all).performClick();
        activity.findViewById(R.id.star_bottom_cancle_star).performClick();
        // Idling lets the confirmation dialog show before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_no_yes).performClick();
        String unfollow = mtop.await("mtop.kepler.AdgroupService.concernAdgroup");
        // The request is URL-encoded and the id list is a JSON string inside JSON, so decoding and
        // stripping backslashes leaves a literal to match.
        assertTrue(unfollow, java.net.URLDecoder.decode(unfollow, "UTF-8").replace("\\", "").contains("\"delAdgroupIdList\":\"[\"101\"]\""));
        // The bar is hidden only after the answer arrives, hence the poll.
        waitUntil(() -> activity.findViewById(R.id.star_bottom_bar).getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.findViewById(R.id.star_bottom_bar).getVisibility());
    }

    /** 筛选 tapped while the filter has no conditions (the server turned them down) opens the filter, on both star lists. */
    @Test
    public void theFilterOpensWithoutItsConditions() throws Exception {
        mtop.close();
        // The FAIL_BIZ envelope is returned as is rather than through ok, so the condition call
        // fails while others succeed with empty data.
        mtop = new LocalMtop(path -> path.contains("getListConditionData")
                ? "{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"FAIL_BIZ::no\"],\"data\":{}}" : LocalMtop.ok("{}"));
        for (Class<? extends android.app.Activity> screen : java.util.Arrays.asList(StarAdgActivity.class, StarKwActivity.class)) {
            PopupWindow filter = openFilter(screen);
            assertTrue(screen.getName(), filter.isShowing() && filter.getContentView().findViewById(R.id.filter_confirm) != null);
            filter.dismiss();
        }
    }

    /** A status that comes without a value is picked in the filter and shows with the plain status icon, on both star lists. */
    @Test
    public void aStatusWithoutAValueCanBePicked() throws Exception {
        mtop.close();
        mtop = new LocalMtop(path -> {
            // The only change from setUp's option is a null value.
            String option = "[{\"name\":\"全部\",\"value\":null,\"isSelected\":1}]";
            return LocalMtop.ok(path.contains("getListConditionData")
                    ? "{\"status\":" + option + ",\"device\":" + option + ",\"reportTime\":" + option + "}" : "{}");
        });
        for (Class<? extends android.app.Activity> screen : java.util.Arrays.asList(StarAdgActivity.class, StarKwActivity.class)) {
            PopupWindow popup = openFilter(screen);
            View filter = popup.getContentView();
            android.view.ViewGroup statuses = filter.findViewById(R.id.filter_container_status);
            // Waits until the first status row exists and is laid out, so the tap lands on a sized
            // view.
            LocalMtop.waitUntilFrames(() -> statuses.getChildCount() > 0 && statuses.getChildAt(0).getWidth() > 0);
            Finger.tap(statuses.getChildAt(0));
            TextView current = filter.findViewById(R.id.filter_cur_status);
            assertEquals(screen.getName(), "全部", current.getText().toString());
            // Index 0 of getCompoundDrawables is the left drawable, where the status icon must
            // appear.
            assertNotNull(screen.getName(), current.getCompoundDrawables()[0]);
            popup.dismiss();
        }
    }

    /**
     * Builds the screen, advances past the delayed first load, waits out the loading dialog, then
     * taps the option icon and the menu's first row; the popup returned is the filter.
     */
    private static PopupWindow openFilter(Class<? extends android.app.Activity> screen) throws Exception {
        android.app.Activity activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the first load is posted 100 ms after onCreate
        // A dialog that was never shown also passes the null check.
        waitUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); // its loading dialog has gone
        Finger.tap(activity.findViewById(R.id.header_option));
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_menu_list);
        // getChildAt gives the attached, laid-out row, unlike getView's detached one, so the tap
        // reaches a view on screen.
        Finger.tap(menu.getChildAt(0)); // 筛选
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(android.view.ViewConfiguration.getPressedStateDuration())); // the row's click comes after its pressed state
        // After the row's click the filter popup replaces the menu as the latest one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
