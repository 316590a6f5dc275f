/*
 * Opens the campaign detail screen for campaign 7 against a LocalMtop stub that answers the
 * campaign lookup and the ad-group page. It reads the visible text by walking the window's view
 * tree. The first test checks the header, the rows and the ad-group request. The second calls
 * SdkInitManager.initMtop before opening the screen, taps the header's edit button and checks the
 * started intent. tearDown clears the two trackers' static hasPrepared flags so the state left by
 * one test does not reach the next.
 */
package com.taobao.kepler.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.kepler.R;
import com.taobao.kepler.editor.activity.CampEditorActivity;
import com.taobao.kepler.host.Finger;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler.usertrack.KeplerUtPage;
import com.taobao.kepler2.SdkInitManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import analytics.PageTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

/** kua-12: the campaign detail asks for the campaign and its ad groups, shows the campaign's name and unlimited budget in its header and its ad-group rows below it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // a phone screen
public class MgrCampaignActivityTest {
    /**
     * One stub per test: created in setUp and closed in tearDown.
     */
    private LocalMtop mtop;

    @Before
    public void setUp() throws Exception {
        TestAccounts.signInStored();
        mtop = new LocalMtop(path -> {
            // isSetBudget 0 is the case the header must show as "不限"; the second ad group has
            // isConcern 1 so the rows cover both concern states.
            String data = path.contains("getCampaignById")
                    ? "{\"campaignId\":7,\"campaignName\":\"计划七\",\"isSetBudget\":0,\"onlineStatus\":1,\"statusDescr\":\"推广中\"}"
                    : path.contains("findPagedAdgroupByConditionV2") ? "{\"concernCount\":0,\"maxConcernCount\":100,\"fieldList\":[{\"key\":\"cost\",\"name\":\"花费\"}],\"adgroupList\":["
                            + "{\"adgroupId\":1,\"adgroupName\":\"单元甲\",\"status\":1,\"isConcern\":0,\"reportDataList\":[{\"key\":\"cost\",\"value\":\"12.34\"}]},"
                            + "{\"adgroupId\":2,\"adgroupName\":\"单元乙\",\"status\":1,\"isConcern\":1,\"reportDataList\":[{\"key\":\"cost\",\"value\":\"7.89\"}]}]}" : "{}";
            return LocalMtop.ok(data);
        });
    }

    @After
    public void tearDown() throws Exception {
        mtop.close();
        TestAccounts.signOut();
        // Both flags are static, so without this reset they would stay set for later tests in the
        // same process.
        PageTracker.hasPrepared = false;
        KeplerUtPage.hasPrepared = false;
    }

    /**
     * Walks the tree depth first and adds the text of each shown TextView in tree order. It
     * returns the list it was given, so callers pass a fresh list and use the result directly.
     * isShown leaves out views that are hidden or that sit under a hidden parent.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void showsTheCampaignInTheHeaderAndItsAdGroupRows() throws Exception {
        Activity camp = Robolectric.buildActivity(MgrCampaignActivity.class,
                MgrCampaignActivity.makeInvokeIntent(RuntimeEnvironment.getApplication(), 7)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the first refresh starts 100 ms after onCreate
        View root = camp.getWindow().getDecorView();
        // Waiting for both the header name and the last row's name makes sure header and list are
        // both filled before the reads below.
        waitUntil(() -> texts(root, new ArrayList<>()).containsAll(List.of("计划七", "单元乙")));
        List<String> shown = texts(root, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("计划七"));
        assertTrue(shown.toString(), shown.contains("不限"));
        assertTrue(shown.toString(), shown.containsAll(List.of("单元甲", "12.34", "单元乙", "7.89"))); // the rows, on screen under the header
        // The entry must be a call to the ad-group page service whose recorded text contains the
        // campaign id 7.
        assertTrue(mtop.requests.toString(), mtop.requests.stream().anyMatch(r -> r.startsWith("/mtop.kepler.AdgroupService.findPagedAdgroupByConditionV2/") && r.contains("7")));
    }

    /** With the trackers prepared as at start-up, the header's 编辑 opens the campaign editor for this campaign. */
    @Test
    public void editOpensTheCampaignEditorForThisCampaign() throws Exception {
        // Runs the mtop set-up the app does at start, matching the prepared trackers the method
        // comment describes.
        SdkInitManager.initMtop();
        Activity camp = Robolectric.buildActivity(MgrCampaignActivity.class,
                MgrCampaignActivity.makeInvokeIntent(RuntimeEnvironment.getApplication(), 7)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitUntil(() -> LocalMtop.shownTexts(camp).contains("计划七"));
        View edit = camp.findViewById(R.id.mgr_edit_btn);
        // The assertion requires Finger.tap to report true for the edit button before the started
        // intent is read.
        assertTrue(Finger.tap(edit));
        Intent next = shadowOf(camp).getNextStartedActivity();
        assertEquals(CampEditorActivity.class.getName(), next.getComponent().getClassName());
        // getLongExtra falls back to -1, so the extra must be present as a long equal to 7 for
        // this to pass.
        assertEquals(7, next.getLongExtra("campaignId", -1));
    }
}
