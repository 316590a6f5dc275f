/*
 * Checks that the manage tab shows a campaign name served by a LocalMtop, and that the campaign
 * list request went to the expected service path. Setup signs in a stored account and starts the
 * server before the activity is built; teardown closes the server and signs out. A recursive walk
 * collects the text of every shown TextView in the window, and the test polls it until the
 * campaign appears.
 */
package com.taobao.kepler.ui.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import static org.junit.Assert.assertTrue;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

/** kua-7: the manage tab lists the campaigns the server returns. */
@RunWith(RobolectricTestRunner.class)
public class MainTabMgrActivityTest {
    private LocalMtop mtop;

    @Before
    public void setUp() throws Exception {
        TestAccounts.signInStored();
        // The campaign query returns one campaign, id 11 with status 1, and a single cost column.
        // The filter query returns two status options with the first one selected. Anything else
        // gets {}.
        mtop = new LocalMtop(path -> LocalMtop.ok(path.contains("findCampaignByConditionV2")
                ? "{\"fieldList\":[{\"key\":\"cost\",\"name\":\"花费\"}],\"campaignList\":[{\"campaignId\":11,\"campaignName\":\"计划乙\",\"status\":1,\"statusDescr\":\"推广中\",\"reportDataList\":[]}]}"
                : path.contains("getListConditionData") // the filter builds one filter_button per option
                ? "{\"status\":[{\"name\":\"全部\",\"value\":-999,\"isSelected\":1},{\"name\":\"推广中\",\"value\":1}]}"
                : "{}"));
    }

    @After
    public void tearDown() throws Exception {
        mtop.close();
        TestAccounts.signOut();
    }

    /**
     * Walks depth-first, adding a TextView's text before visiting any children. isShown skips
     * views hidden directly or through an ancestor. Returns the list it was given, so a caller can
     * pass a new list and use the result inline.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void listsTheServersCampaigns() throws Exception {
        Activity mgr = Robolectric.buildActivity(MainTabMgrActivity.class).setup().get();
        View root = mgr.getWindow().getDecorView();
        // Each poll starts from a new list, so texts from earlier passes don't pile up.
        waitUntil(() -> texts(root, new ArrayList<>()).contains("计划乙"));
        List<String> shown = texts(root, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("计划乙"));
        // requests holds request paths. The match requires the service and method prefix with a
        // trailing slash, and the request list is printed on failure.
        assertTrue(mtop.requests.toString(), mtop.requests.stream().anyMatch(r -> r.startsWith("/mtop.kepler.CampaignService.findCampaignByConditionV2/")));
    }
}
