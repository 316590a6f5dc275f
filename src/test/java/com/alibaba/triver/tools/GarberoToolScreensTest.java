/*
 * Robolectric tests for two tool screens. The environment analyzer gets Detector results in its
 * intent, groups them into an expandable list and marks a group whose results include a failure.
 * It finishes at once when the intent has no results. The prefetch tool is started through its own
 * startActivity, and the test replays the recorded intent to check that it shows one text row per
 * static and per dynamic entry.
 */
package com.alibaba.triver.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.triver.tools.detector.Detector;
import com.alibaba.triver.tools.prefetch.PrefetchResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.resources3.ResourceIds;

@RunWith(RobolectricTestRunner.class)
public class GarberoToolScreensTest {

    /**
     * Builds a detector result with only type, tag and code filled.
     */
    private static Detector.Result result(Detector.Type type, String tag, String code) {
        Detector.Result r = new Detector.Result();
        r.type = type;
        r.tag = tag;
        r.code = code;
        return r;
    }

    @Test
    public void envAnalyzerGroupsResultsAndFlagsFailures() {
        ArrayList<Detector.Result> results = new ArrayList<>();
        // Only the CORESDK result fails; the COREENV and UI results succeed.
        results.add(result(Detector.Type.CORESDK, "mtop", "FAIL_EMPTY"));
        results.add(result(Detector.Type.COREENV, "orange", "SUCCESS"));
        results.add(result(Detector.Type.UI, "lottie", "SUCCESS"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GarberoEnvAnalyzerActivity.class)
                .putParcelableArrayListExtra("results", results);
        GarberoEnvAnalyzerActivity activity = Robolectric.buildActivity(GarberoEnvAnalyzerActivity.class, intent).setup().get();
        ExpandableListAdapter adapter = ((ExpandableListView) activity.findViewById(ResourceIds.expand_list)).getExpandableListAdapter();
        // Three groups, one for each type present.
        assertEquals(3, adapter.getGroupCount());
        // Group 0 holds the failing mtop result, so its header has the incomplete text; group 1
        // has only successes, so it has the completed text.
        assertEquals("基础依赖：未完全接入，点击查看", ((TextView) adapter.getGroupView(0, false, null, null).findViewById(ResourceIds.content)).getText().toString());
        assertEquals("基础依赖初始化状态：接入完成", ((TextView) adapter.getGroupView(1, false, null, null).findViewById(ResourceIds.content)).getText().toString());
        // A child row shows its result as tag, a "|" and code: "mtop" plus "|" plus "FAIL_EMPTY".
        assertEquals("mtop|FAIL_EMPTY", ((TextView) adapter.getChildView(0, 0, true, null, null).findViewById(ResourceIds.content)).getText().toString());
    }

    @Test
    public void envAnalyzerWithoutResultsCloses() {
        // Without a "results" extra the activity finishes during setup.
        assertTrue(Robolectric.buildActivity(GarberoEnvAnalyzerActivity.class).setup().get().isFinishing());
    }

    @Test
    public void prefetchToolListsStaticAndDynamicEntries() {
        PrefetchResult prefetch = new PrefetchResult();
        prefetch.addStaticResult("static one");
        prefetch.addDynamicResult("dynamic one");
        prefetch.addDynamicResult("dynamic two");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // startActivity puts the prefetch result into an intent started from host; that recorded
        // intent then builds the activity under test.
        GarberoPrefetchToolActivity.startActivity(host, prefetch);
        Intent started = shadowOf(host).getNextStartedActivity();
        GarberoPrefetchToolActivity activity = Robolectric.buildActivity(GarberoPrefetchToolActivity.class, started).setup().get();
        LinearLayout statics = activity.findViewById(ResourceIds.prefetch_static_content);
        LinearLayout dynamics = activity.findViewById(ResourceIds.prefetch_dynamic_content);
        // Each entry becomes one TextView child: one in the static layout, two in the dynamic one.
        assertEquals(1, statics.getChildCount());
        assertEquals("static one", ((TextView) statics.getChildAt(0)).getText().toString());
        assertEquals(2, dynamics.getChildCount());
    }
}
