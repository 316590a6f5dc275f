/*
 * Opens AdgEditorActivity under Robolectric with a signed-in test account and a LocalMtop server
 * giving canned answers. It then checks the requests made, the texts shown and the editor intent
 * started. tearDown closes the server and signs out after each test, even when an assertion
 * failed. The row lookup helpers are borrowed from CampEditorActivityTest.
 */
package com.taobao.kepler.editor.activity;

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

import java.util.Arrays;

import analytics.PageTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** k-editor-2: the ad-group editor loads the group and its campaign, and a tapped bid cell opens its editor. */
@RunWith(RobolectricTestRunner.class)
public class AdgEditorActivityTest {
    /**
     * Set by each test; tearDown allows for it still being null if a test failed before creating
     * it.
     */
    private LocalMtop server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.close();
        TestAccounts.signOut();
    }

    @Test
    public void loadsGroupAndCampaignAndOpensTheBidEditor() throws Exception {
        TestAccounts.signInStored();
        // One answer serves both requests: the group's fields and the campaign's name.
        server = new LocalMtop(LocalMtop.ok("{\"adgroupId\":7,\"adgroupName\":\"Red shoes\",\"itemPrice\":\"12.5\",\"defaultPrice\":\"0.80\","
                + "\"mobilePriceRate\":\"120\",\"isConcern\":0,\"campaignId\":42,\"campaignName\":\"Spring\"}"));
        AdgEditorActivity activity = Robolectric.buildActivity(AdgEditorActivity.class,
                new Intent().putExtra("adgroupId", 7L).putExtra("campaignId", 42L)).setup().get();
        // Both requests must be made; await blocks until each one is recorded.
        server.await("getAdgroupById");
        server.await("getCampaignById");
        // The texts appear only after the answers are handled on the main thread, so the test
        // polls before asserting.
        LocalMtop.waitUntil(() -> LocalMtop.shownTexts(activity).contains("Red shoes"));
        // Each field is shown formatted: itemPrice 12.5 as "¥ 12.5", defaultPrice with its unit,
        // and mobilePriceRate 120 as "120%".
        assertTrue(LocalMtop.shownTexts(activity).containsAll(Arrays.asList("Spring", "¥ 12.5", "0.80 元", "120%")));

        CampEditorActivityTest.tapRow(activity.getWindow().getDecorView(), "默认出价");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorOpActivity.class.getName(), next.getComponent().getClassName());
        // TYPE 6 selects the default-bid field editor; PAGE carries the opener's page name, which
        // the editor uses with TYPE to pick its page.
        assertEquals(6, next.getIntExtra("TYPE", -1));
        assertEquals(PageTracker.getPageName(AdgEditorActivity.class), next.getStringExtra("PAGE"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the host's phone screen
    public void theFirstOpenGuideLetsGoOnItsButtonAndTheBidRowOpensByFinger() throws Exception {
        TestAccounts.signInStored();
        server = new LocalMtop(LocalMtop.ok("{\"adgroupId\":7,\"adgroupName\":\"Red shoes\",\"defaultPrice\":\"0.80\",\"isConcern\":0,\"campaignName\":\"Spring\"}"));
        AdgEditorActivity activity = Robolectric.buildActivity(AdgEditorActivity.class,
                new Intent().putExtra("adgroupId", 7L).putExtra("campaignId", 42L)).setup().get();
        // The guide appears on first open, and a tap is only taken by a laid-out view, so the test
        // waits for both.
        LocalMtop.waitUntil(() -> activity.findViewById(R.id.guide_btn) != null && activity.findViewById(R.id.guide_btn).isLaidOut());
        // Finger.tap reports whether the touch was taken; once it is, the guide's button is gone
        // from the tree.
        assertTrue(Finger.tap(activity.findViewById(R.id.guide_btn)));
        assertNull(activity.findViewById(R.id.guide_btn));

        // This time the bid row is reached by a real touch at its label instead of by
        // performClick.
        assertTrue(Finger.tap(CampEditorActivityTest.find(activity.getWindow().getDecorView(), "默认出价")));
        assertEquals(EditorOpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutBothIdsNothingIsAsked() throws Exception {
        TestAccounts.signInStored();
        server = new LocalMtop(LocalMtop.ok("{}"));
        // Only adgroupId is passed; without campaignId the activity must not request the group.
        Robolectric.buildActivity(AdgEditorActivity.class, new Intent().putExtra("adgroupId", 7L)).setup();
        // Runs whatever the activity posted, so any request would already be recorded before the
        // check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(server.asked("getAdgroupById"));
    }
}
