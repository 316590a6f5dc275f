/*
 * Opens CampEditorActivity under Robolectric against a LocalMtop server with canned answers for a
 * signed-in test account. It checks the campaign request, the shown fields, the row layout, the
 * editor intent a tapped row starts, and a reload after an edit event. tapRow and find are
 * package-visible so AdgEditorActivityTest can reuse them. tearDown closes the server and signs
 * out after every test.
 */
package com.taobao.kepler.editor.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.taobao.kepler.R;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler.network.response.GetCampaignByIdResponseData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import analytics.PageTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** k-editor-1: the campaign editor loads the campaign by its id and a tapped cell opens that field's editor. */
@RunWith(RobolectricTestRunner.class)
public class CampEditorActivityTest {
    /**
     * Created per test; tearDown closes it only when set.
     */
    private LocalMtop server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.close();
        TestAccounts.signOut();
    }

    /** Clicks the row that shows the text. */
    static void tapRow(View root, String text) {
        // find returns the label, which usually has no click listener of its own; the loop then
        // climbs to the nearest ancestor that has one, the row. If no view shows the text or no
        // ancestor listens, v ends null and performClick throws, failing the test.
        View v = find(root, text);
        while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * Depth-first, parent before children. contentEquals compares characters, so a styled label
     * matches its plain string. Returns the first match or null, and searches hidden views too.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    @Test
    public void loadsTheCampaignAndOpensTheNameEditor() throws Exception {
        TestAccounts.signInStored();
        server = new LocalMtop(LocalMtop.ok("{\"campaignId\":42,\"campaignName\":\"Spring\",\"isSetBudget\":1,\"budget\":300,"
                + "\"computerDescr\":0,\"mobileDescr\":1,\"currentDiscountText\":\"100%\"}"));
        CampEditorActivity activity = Robolectric.buildActivity(CampEditorActivity.class,
                new Intent().putExtra("campaignId", 42L)).setup().get();
        // The request data must contain the campaign id 42 taken from the intent extra.
        assertTrue(server.await("getCampaignById").contains("42"));
        LocalMtop.waitUntil(() -> LocalMtop.shownTexts(activity).contains("Spring"));
        // isSetBudget 1 with budget 300 shows the budget with its unit. mobileDescr 1 with
        // computerDescr 0 shows the mobile-device label, leading space included. The discount text
        // is shown as given.
        assertTrue(LocalMtop.shownTexts(activity).containsAll(java.util.Arrays.asList("300 元", " 移动设备", "100%")));

        tapRow(activity.getWindow().getDecorView(), "计划名称");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorOpActivity.class.getName(), next.getComponent().getClassName());
        // TYPE 1 selects the name editor; the JSON extra is the loaded campaign serialized, parsed
        // back here to check that it carries the name.
        assertEquals(1, next.getIntExtra("TYPE", -1));
        assertEquals(PageTracker.getPageName(CampEditorActivity.class), next.getStringExtra("PAGE"));
        assertEquals("Spring", JSON.parseObject(next.getStringExtra("JSON"), GetCampaignByIdResponseData.class).campaignName);
    }

    @Test
    public void eachBlockIsOneRowWithItsArrowAtTheEnd() throws Exception {
        TestAccounts.signInStored();
        server = new LocalMtop(LocalMtop.ok("{\"campaignId\":42,\"campaignName\":\"Spring\",\"isSetBudget\":0,\"computerDescr\":0,\"mobileDescr\":1}"));
        CampEditorActivity activity = Robolectric.buildActivity(CampEditorActivity.class,
                new Intent().putExtra("campaignId", 42L)).setup().get();
        LocalMtop.waitUntil(() -> LocalMtop.shownTexts(activity).contains("Spring"));
        // row starts at the name label and is lifted, on the next line, until its parent is the
        // list, so it ends as the list's whole item for that field.
        View name = find(activity.getWindow().getDecorView(), "计划名称"), row = name;
        while (((View) row.getParent()).getId() != R.id.list) row = (View) row.getParent();
        View arrow = row.findViewById(R.id.right_arrow);
        int[] n = new int[2], a = new int[2];
        name.getLocationOnScreen(n);
        arrow.getLocationOnScreen(a);
        // The arrow's left edge is not left of the label's right edge, so the arrow sits after the
        // label rather than below it.
        assertTrue("arrow at " + a[0] + " beside the name ending at " + (n[0] + name.getWidth()), a[0] >= n[0] + name.getWidth());
        // The name row's switch is not visible.
        assertFalse(row.findViewById(R.id.btn_switch).isShown());
        // Label, content and arrow stacked one above another would make the row at least as tall
        // as their heights added up; a shorter row shows that they share a line.
        assertTrue(row.getHeight() < name.getHeight() + row.findViewById(R.id.content).getHeight() + arrow.getHeight());
    }

    @Test
    public void withoutACampaignIdNothingIsAsked() throws Exception {
        TestAccounts.signInStored();
        server = new LocalMtop(LocalMtop.ok("{}"));
        // No extras means no campaign id, so no request should be made.
        Robolectric.buildActivity(CampEditorActivity.class).setup();
        // Runs any posted work so that a request, if made, would be recorded before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(server.asked("getCampaignById"));
    }

    @Test
    public void aReloadAfterAnEditKeepsOneList() throws Exception {
        TestAccounts.signInStored();
        java.util.concurrent.atomic.AtomicInteger calls = new java.util.concurrent.atomic.AtomicInteger();
        // The first getCampaignById answer names the campaign Spring and each later one Summer. &&
        // short-circuits, so the counter only moves on that path and other calls always get
        // Spring.
        server = new LocalMtop(path -> LocalMtop.ok("{\"campaignId\":42,\"campaignName\":\"" + (path.contains("getCampaignById") && calls.incrementAndGet() > 1 ? "Summer" : "Spring")
                + "\",\"isSetBudget\":0,\"computerDescr\":0,\"mobileDescr\":1}"));
        CampEditorActivity activity = Robolectric.buildActivity(CampEditorActivity.class,
                new Intent().putExtra("campaignId", 42L)).setup().get();
        LocalMtop.waitUntil(() -> LocalMtop.shownTexts(activity).contains("Spring"));
        // Posting this edit event on the default bus makes the screen load the campaign again.
        com.taobao.kepler.event3.RxEventBus.getDefault().post(new com.taobao.kepler.common.event.RxBusEventSets.EditorCampEvent(1, null));
        LocalMtop.waitUntil(() -> LocalMtop.shownTexts(activity).contains("Summer"));
        // Exactly one name may remain, Summer, and only once; rows appended instead of replaced
        // would leave Spring or a second Summer behind.
        assertEquals(java.util.Arrays.asList("Summer"), LocalMtop.shownTexts(activity).stream()
                .filter(t -> t.equals("Spring") || t.equals("Summer")).collect(java.util.stream.Collectors.toList()));
    }
}
