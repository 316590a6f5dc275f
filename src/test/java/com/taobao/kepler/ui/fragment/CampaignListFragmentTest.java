/*
 * Attaches the campaign list fragment to a bare activity, calls onSelect, and waits until the
 * served campaign name appears on screen. It also checks that the findCampaignByConditionV2 API
 * was requested. The LocalMtop server is closed by try-with-resources.
 */
package com.taobao.kepler.ui.fragment;

import static org.junit.Assert.assertTrue;


import androidx.fragment.app.FragmentActivity;

import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** kuf-2: selecting the old manage tab loads the campaign list from the server and shows its rows. */
@RunWith(RobolectricTestRunner.class)
public class CampaignListFragmentTest {

    @After
    public void signOut() throws Exception {
        TestAccounts.signOut();
    }

    @Test
    public void selectingTheTabListsTheServersCampaigns() throws Exception {
        TestAccounts.signInStored();
        // One field and one campaign named "计划乙" with an empty report data list.
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{\"fieldList\":[{\"key\":\"cost\",\"name\":\"花费\"}],"
                + "\"campaignList\":[{\"campaignId\":11,\"campaignName\":\"计划乙\",\"status\":1,\"reportDataList\":[]}]}"))) {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            CampaignListFragment campaigns = new CampaignListFragment();
            // commitNow attaches the fragment at once, so its views exist before onSelect.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, campaigns).commitNow();
            // onSelect is called directly, as a tab selection would, and starts the load.
            campaigns.onSelect();
            // Polls across frames until the row text shows, because the answer is asynchronous.
            LocalMtop.waitUntilFrames(() -> LocalMtop.shownTexts(host).contains("计划乙"));
            assertTrue(mtop.requests.toString(), mtop.asked("mtop.kepler.CampaignService.findCampaignByConditionV2"));
            assertTrue(LocalMtop.shownTexts(host).toString(), LocalMtop.shownTexts(host).contains("计划乙"));
        }
    }
}
