/*
 * Robolectric tests for the analyzer tool screens. They cover the info panel filled from the saved
 * app info, the rows that start the log list and the debug tool, cache clearing when no info is
 * saved, the fragment count after recreation, and the log list read from a file in the cache
 * directory. Background tasks run inline and the main looper is idled after setup, so each screen
 * is fully loaded before the assertions. The saved app info is process-wide, so it is cleared
 * after each test.
 */
package com.alibaba.triver.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.ariver.commonability.file.FileUtils2;
import com.alibaba.triver.content.TriverTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;

import app.resources3.ResourceIds;
import app.resources3.ToolsHelper;

@RunWith(RobolectricTestRunner.class)
public class GarberoAnalyzerActivityTest {

    @Before
    public void runTasksInline() {
        // Runs every AsyncTask on the calling thread, so background loading finishes during setup
        // and the looper idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void clearAppInfo() {
        // Clears the saved app info so later tests, such as the one without app info, start
        // without it.
        ToolsHelper.saveAppInfo(RuntimeEnvironment.getApplication(), null);
    }

    private GarberoAnalyzerActivity open() {
        GarberoAnalyzerActivity activity = Robolectric.buildActivity(GarberoAnalyzerActivity.class).setup().get();
        // Idling the main looper runs work the activity posted during setup, such as filling the
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void infoPanelShowsTheSavedAppAndOpensTheLogList() {
        HashMap<String, String> info = new HashMap<>();
        info.put("appId", "2021000000000001");
        info.put("appName", "Demo");
        info.put("appVersion", "1.0.3");
        // The info is saved before the activity is built, so it is in place when the activity
        // reads it.
        ToolsHelper.saveAppInfo(RuntimeEnvironment.getApplication(), info);
        GarberoAnalyzerActivity activity = open();

        // The tab layout has four tabs.
        assertEquals(4, ((TriverTabLayout) activity.findViewById(ResourceIds.tablayout)).getTabCount());
        assertEquals("2021000000000001", ((TextView) activity.findViewById(ResourceIds.id)).getText().toString());
        assertEquals("Demo", ((TextView) activity.findViewById(ResourceIds.name)).getText().toString());
        assertEquals("1.0.3", ((TextView) activity.findViewById(ResourceIds.deployversion)).getText().toString());
        // developversion and templateinfo have no entries in the saved map, so they show
        // placeholder texts.
        assertEquals("未知", ((TextView) activity.findViewById(ResourceIds.developversion)).getText().toString());
        assertEquals("未使用", ((TextView) activity.findViewById(ResourceIds.templateinfo)).getText().toString());

        activity.findViewById(ResourceIds.log_view).performClick();
        // Clicking the log row starts LogcatListActivity, which is checked through the intent the
        // shadow recorded.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogcatListActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void proxyRowOpensTheHotChangeTool() {
        GarberoAnalyzerActivity activity = open();
        android.view.View proxyRow = activity.findViewById(ResourceIds.proxyInfo);
        assertEquals(android.view.View.VISIBLE, proxyRow.getVisibility());
        proxyRow.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.alibaba.triver.tools.debug.GarberoDebugActivity.class.getName(), started.getComponent().getClassName());
        // The debug activity is started with the "type" extra set to "hotChange".
        assertEquals("hotChange", started.getStringExtra("type"));
    }

    @Test
    public void withoutAppInfoClearingCacheFails() {
        GarberoAnalyzerActivity activity = open();
        // With nothing saved, the id field shows the placeholder, and clearing the cache then
        // reports failure in a toast.
        assertEquals("未知", ((TextView) activity.findViewById(ResourceIds.id)).getText().toString());
        activity.findViewById(ResourceIds.remove_cache).performClick();
        assertEquals("小程序信息未获取成功，清理失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recreatedAnalyzerHoldsOneTroubleFinder() {
        ActivityController<GarberoAnalyzerActivity> controller = Robolectric.buildActivity(GarberoAnalyzerActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating restores the fragment manager's state; exactly one TroubleFinderFragment
        // afterwards means the restore does not add a second.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        long finders = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TroubleFinderFragment).count();
        assertEquals(1, finders);
    }

    @Test
    public void logListShowsTheTracedLines() throws Exception {
        // The log file is LOG inside a cache subdirectory named by the MD5 string of "currentApp";
        // its two lines should give two list items.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), FileUtils2.getMD5String("currentApp"));
        dir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(dir, "LOG"))) {
            writer.write("I/App: started\nE/App: load failed\n");
        }
        LogcatListActivity activity = Robolectric.buildActivity(LogcatListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(ResourceIds.recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void logListRebuiltFromTheBackStackShowsEachLineOnce() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), FileUtils2.getMD5String("currentApp"));
        dir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(dir, "LOG"))) {
            writer.write("I/App: started\nE/App: load failed\n");
        }
        LogcatListActivity activity = Robolectric.buildActivity(LogcatListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment viewer = activity.getSupportFragmentManager().findFragmentById(ResourceIds.container);
        // Detaching and attaching the viewer fragment rebuilds its view from the back stack. The
        // count must still be two, not four, so the lines are not added again.
        activity.getSupportFragmentManager().beginTransaction().detach(viewer).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(viewer).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(ResourceIds.recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
