/*
 * Shows that setData replaces the home menu adapter's one-entry list, so getCount reports 2
 * afterwards.
 */
package com.taobao.kepler.ui.adapter;

import static org.junit.Assert.assertEquals;

import com.taobao.kepler.ui.model.NaviEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The home menu grid counts the entries of the list it was last given. */
@RunWith(RobolectricTestRunner.class)
public class TwoRowHomeMenuAdapterTest {

    @Test
    public void setDataCountsTheNewEntries() {
        TwoRowHomeMenuAdapter adapter = new TwoRowHomeMenuAdapter(RuntimeEnvironment.getApplication(), 0,
                new ArrayList<>(Arrays.asList(new NaviEntry("报表", "", "a"))));
        // The list passed here has two entries, the original one and a second NaviEntry.
        adapter.setData(new ArrayList<>(Arrays.asList(new NaviEntry("报表", "", "a"), new NaviEntry("推广周报", "", "b"))));
        assertEquals(2, adapter.getCount());
    }
}
