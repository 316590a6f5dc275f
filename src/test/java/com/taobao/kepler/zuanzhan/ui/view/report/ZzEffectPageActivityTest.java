/*
 * Builds the effect page from an intent that carries a crowd as JSON and a report type, then
 * checks the parsed crowd, the selected pager item and both tab titles.
 */
package com.taobao.kepler.zuanzhan.ui.view.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.taobao.kepler.R;
import com.taobao.kepler.host.LocalMtop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** kzz-26: the effect page reads its crowd from the intent and opens on the tab the intent names. */
@RunWith(RobolectricTestRunner.class)
public class ZzEffectPageActivityTest {

    @Test
    public void readsTheCrowdAndOpensTheHistoryTab() {
        // The crowd JSON uses the key crowHmId as spelled here; report type 2 is passed under the
        // ZzReportFormPage.Report_Type key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZzEffectPageActivity.class)
                .putExtra("JSON", "{\"crowHmId\":12,\"crowdName\":\"fans\"}").putExtra(ZzReportFormPage.Report_Type, 2);
        ZzEffectPageActivity page = Robolectric.buildActivity(ZzEffectPageActivity.class, intent).setup().get();

        // The crowd name must be parsed from the JSON extra into mCrowdHmDTO.
        assertEquals("fans", page.mCrowdHmDTO.crowdName);
        // Report type 2 must select pager item 1, the second tab.
        assertEquals(1, ((ViewPager) page.findViewById(R.id.report_viewpager)).getCurrentItem());
        // Both tab titles must be on screen whichever tab is selected; the list of shown texts is
        // the failure message.
        assertTrue(LocalMtop.shownTexts(page).toString(), LocalMtop.shownTexts(page).containsAll(java.util.Arrays.asList("单日投放效果", "历史投放效果")));
    }
}
