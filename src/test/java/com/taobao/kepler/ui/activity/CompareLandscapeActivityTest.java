/*
 * Builds the landscape compare screen through its static launcher, so the intent carries what a
 * real caller would send, then inspects the strip of KPI cells. With two fields given, the strip
 * holds two cells inside the horizontal scroll view and the first one is highlighted. Tapping the
 * second cell moves the highlight to it. The test also checks the dark cell background, and that
 * the chart marker hides its second value when refreshed with nothing. Launched with no field
 * list, the screen still builds nine cells and survives a pause.
 */
package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.marker.CompareMarker;
import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.ui.model.LandscapeCompareDTO;
import com.taobao.kepler.ui.ViewWrapper.KpiViewCompareVH;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** kua-25: the landscape compare chart shows one cell per field it is given and moves the highlight to the tapped one. */
@RunWith(RobolectricTestRunner.class)
public class CompareLandscapeActivityTest {

    /**
     * Only key and name are set, because the cells are checked by name alone.
     */
    private static MKeyValueDTO field(String key, String name) {
        MKeyValueDTO f = new MKeyValueDTO();
        f.key = key;
        f.name = name;
        return f;
    }

    @Test
    public void fieldsBecomeCellsAndATapMovesTheHighlight() {
        LandscapeCompareDTO item = new LandscapeCompareDTO(0);
        item.adgroupId = "11";
        item.campaignId = "22";
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // The launch only records an Intent on the launcher's shadow, since Robolectric starts
        // nothing by itself; the intent is fetched next and used to build the real activity.
        CompareLandscapeActivity.launchActivity(launcher, new ArrayList<>(Arrays.asList(item)),
                new ArrayList<>(Arrays.asList(field("click", "点击量"), field("cost", "花费"))), 1L, "2024-01-01", "2024-01-07");
        Intent started = org.robolectric.Shadows.shadowOf(launcher).getNextStartedActivity();

        CompareLandscapeActivity activity = Robolectric.buildActivity(CompareLandscapeActivity.class, started).setup().get();
        LinearLayout cells = activity.findViewById(R.id.content_kpi_container);
        assertEquals(2, cells.getChildCount());
        // the cells scroll sideways in the scroll view
        assertSame(activity.findViewById(R.id.content_kpi_hsv), cells.getParent());
        // Each cell keeps its view holder in its tag, which gives access to the cell's text and
        // its active line.
        KpiViewCompareVH first = (KpiViewCompareVH) cells.getChildAt(0).getTag();
        KpiViewCompareVH second = (KpiViewCompareVH) cells.getChildAt(1).getTag();
        // val holds the field's name here: the second cell shows the name of the second field,
        // cost.
        assertEquals("花费", second.val.getText().toString());
        assertEquals(View.VISIBLE, first.getView().findViewById(R.id.active_line).getVisibility());

        // the cells are dark, so the white names of the inactive ones can be read
        assertTrue(Color.luminance(((ColorDrawable) cells.getChildAt(0).getBackground()).getColor()) < 0.3f);
        // a marker with no second entry hides that item's value along with it
        CompareMarker marker = (CompareMarker) ((LineChart) activity.findViewById(R.id.content_kpi_lineChart)).getAdvanceMarkerView();
        // All three arguments are null, so the marker has no second entry to show.
        marker.refreshContent(null, null, null);
        View value = marker.findViewById(R.id.text_second);
        boolean hidden = false;
        // Walks up from the value text to the marker, so the value counts as hidden if it or any
        // ancestor below the marker is not VISIBLE.
        for (View v = value; v != marker; v = (View) v.getParent()) hidden |= v.getVisibility() != View.VISIBLE;
        assertTrue(hidden);

        // After the click the first cell's line becomes INVISIBLE rather than GONE, which in
        // Android keeps its space in the layout.
        cells.getChildAt(1).performClick();
        assertEquals(View.INVISIBLE, first.getView().findViewById(R.id.active_line).getVisibility());
        assertEquals(View.VISIBLE, second.getView().findViewById(R.id.active_line).getVisibility());
    }

    @Test
    public void opensAndPausesWithoutAFieldList() {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        CompareLandscapeActivity.launchActivity(launcher);
        Intent started = org.robolectric.Shadows.shadowOf(launcher).getNextStartedActivity();
        CompareLandscapeActivity activity = Robolectric.buildActivity(CompareLandscapeActivity.class, started).setup().pause().get();
        // Without a field list the screen still fills nine cells, and pause() runs to check that
        // leaving the screen in this state does not fail.
        assertEquals(9, ((LinearLayout) activity.findViewById(R.id.content_kpi_container)).getChildCount());
    }
}
