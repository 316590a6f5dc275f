/*
 * Unit test of the filter panel's rollback, with the panel's state fields set by hand and no
 * fragment attached.
 */
package com.taobao.drabelor.container.edit.impl.modules.filter;

import static org.junit.Assert.assertTrue;

import com.taobao.taopai.business.beautysticker.json.FilterRes1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterPanelFragmentTest {

    /** Re-picking the filter chosen on entry, then rolling back, leaves that filter chosen. */
    @Test
    public void rollbackAfterRepickingTheEntryFilterKeepsItChosen() {
        FilterPanelFragment panel = new FilterPanelFragment();
        panel.filterList.add(new FilterRes1());
        panel.filterList.add(new FilterRes1());
        // The entry position and the pending pick are both 1, meaning the entry filter was picked
        // again; after rollback, index 1 must still be marked chosen.
        panel.originalPosition = 1;
        panel.pendingPosition = 1;
        panel.rollback();
        assertTrue(panel.filterList.get(1).choosed);
    }
}
