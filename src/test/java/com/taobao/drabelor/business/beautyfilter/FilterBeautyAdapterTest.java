/*
 * Covers two paths through FilterManager and FilterBeautyAdapter. In the first, an adapter over
 * filterNone and a filter at status 2 is bound at position 1 and tapped, which chooses nothing.
 * updateFilterItemStatus with the filter's zip URL then sets status 1, reports index 1 to the
 * listener, moves the choosed flag and writes a preference keyed by the filter's tid. In the
 * second, a LocalMtop server answers the category and material requests, and initBeautyFilterRes
 * fills a list whose filters carry their position as filterIndex. A filter saved beforehand comes
 * back at status 1.
 */
package com.taobao.drabelor.business.beautyfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import com.taobao.kepler.host.LocalMtop;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;

/**
 * A filter tapped while its zip is still on its way is selected once the download reports its
 * URL: the row becomes ready, the choice reaches the listener and the filter is remembered. Filters
 * the material service answers take their list position as index, and one saved before is ready.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterBeautyAdapterTest {

    @Test
    public void filterTappedBeforeDownloadIsSelectedWhenItArrives() {
        Context context = RuntimeEnvironment.getApplication();
        // The -1L and the two strings are passed as they stand; these tests need nothing else from
        // them.
        FilterManager manager = new FilterManager(context, -1L, "biz", "scene");
        ArrayList<FilterRes1> list = new ArrayList<>();
        list.add(manager.filterNone);
        FilterRes1 warm = new FilterRes1();
        warm.id = 1;
        warm.tid = "77";
        warm.name = "warm";
        warm.zipUrl = "http://127.0.0.1/warm.zip";
        // Status 2 is set before the tap, and with it the tap at 393 records no choice.
        warm.status = 2;
        list.add(warm);

        // The adapter starts with index 0 and filterNone as the selected item.
        FilterBeautyAdapter adapter = new FilterBeautyAdapter(context, manager, list, 0, list.get(0),
                FilterBeautyAdapter.TYPE_EDIT);
        List<Integer> chosen = new ArrayList<>();
        // The listener receives an Integer index; collecting it into a list checks both that it
        // fired and the value it got.
        adapter.setFilterInterface(chosen::add);
        FilterBeautyAdapter.FilterViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        // Binding position 1 ties the holder's image click to warm.
        adapter.onBindViewHolder(holder, 1);

        holder.imageView.performClick();
        assertTrue(chosen.isEmpty());

        // The row is found by its zip URL, which is the only thing passed here.
        adapter.updateFilterItemStatus(warm.zipUrl);
        assertEquals(1, warm.status);
        assertEquals(List.of(1), chosen);
        assertTrue(warm.choosed);
        assertFalse(list.get(0).choosed);
        // The choice is stored in the drabelor_filter preferences under FILTER_PRE followed by the
        // tid, "77".
        assertTrue(context.getSharedPreferences("drabelor_filter", Context.MODE_PRIVATE)
                .contains(FilterManager.FILTER_PRE + "77"));
    }

    @Test
    public void loadedFiltersTakeTheirPositionAndSavedOnesAreReady() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Saving FILTER_PRE + "2" first marks material id 2 as saved before the list is loaded.
        FilterManager.saveFilter2Sp(context, FilterManager.FILTER_PRE + "2", "f2");
        // The handler answers by path: any path containing "category" gets one category with id
        // 11, and every other path gets the two-item material list.
        try (LocalMtop server = new LocalMtop(path -> LocalMtop.ok(path.contains("category") ? "{\"module\":[{\"categoryId\":\"11\"}]}"
                : "{\"materialList\":[{\"id\":1,\"name\":\"f1\"},{\"id\":2,\"name\":\"f2\"}]}"))) {
            ArrayList<FilterRes1> list = new FilterManager(context, -1L, "biz", "scene").initBeautyFilterRes(new ArrayList<>());
            // Three entries: one at position 0 and the two materials at positions 1 and 2.
            LocalMtop.waitUntil(() -> list.size() == 3);
            assertEquals(1, list.get(1).filterIndex);
            assertEquals(2, list.get(2).filterIndex);
            // f1 was never saved and stays at status 0; f2 was saved at 408 and comes back at
            // status 1.
            assertEquals(0, list.get(1).status);
            assertEquals(1, list.get(2).status);
        }
    }
}
