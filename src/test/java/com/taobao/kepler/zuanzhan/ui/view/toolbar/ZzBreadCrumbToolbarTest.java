/*
 * Tests breadcrumb navigation on the toolbar. The trail lives in the static breadCrubmTitle, which
 * is shared by every toolbar and outlives a test, so resetTrail puts it back to Manager
 * afterwards. The test sets a two-title trail, builds a toolbar with a campaign id and an ad group
 * id, taps crumb child 2, and reads the intent the host recorded.
 */
package com.taobao.kepler.zuanzhan.ui.view.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.taobao.kepler.R;
import com.taobao.kepler.host.Finger;
import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.zuanzhan.activity.ZzCampaignActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZzBreadCrumbToolbarTest {

    @After
    public void resetTrail() {
        // Without this reset, the trail set by one test would shape the crumbs built in the next.
        ZzBreadCrumbToolbar.breadCrubmTitle = ZzBreadCrumbToolbar.Manager;
    }

    /** On an ad group's toolbar, a tap on the campaign crumb opens the campaign screen with the ids. */
    @Test
    public void campaignCrumbOpensTheCampaignWithItsIds() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Two titles joined by '>' form the trail the crumbs are built from.
        ZzBreadCrumbToolbar.breadCrubmTitle = "管理>计划";
        // The JSON checked below shows 5 arriving as campaignId and 9 as adgroupId.
        ZzBreadCrumbToolbar toolbar = new ZzBreadCrumbToolbar(host).setIDs(5L, 9L);
        host.setContentView(toolbar);
        // Runs work the toolbar queued on the main looper, so the crumbs exist before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup crumbs = toolbar.findViewById(R.id.breadcrumbs_container);
        // The tap must report success for the navigation check below to mean anything.
        assertTrue(Finger.tap(crumbs.getChildAt(2)));

        // The shadow records the started intent without running the campaign screen.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ZzCampaignActivity.class.getName(), next.getComponent().getClassName());
        String dto = next.getStringExtra("JSON0");
        // The ids must reach the campaign screen in the JSON0 extra.
        assertTrue(dto, dto != null && dto.contains("\"campaignId\":5") && dto.contains("\"adgroupId\":9"));
    }
}
