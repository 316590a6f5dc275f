/*
 * Checks the page-name table and the gate on tracking. Names come from the map given to
 * initUtPage, and appear or disappear calls reach the "UTTracker" log only after hasPrepared is
 * set.
 */
package analytics;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageTrackerTest {

    static class HomePage {}
    static class OtherPage {}

    @After
    public void reset() {
        // The flag and the page map are static, so they are reset to keep this test from leaking
        // into others.
        PageTracker.hasPrepared = false;
        PageTracker.mPages.clear();
    }

    @Test
    public void pagesAreNamedAndReachTheTrackerOnlyWhenPrepared() {
        HashMap<Class<?>, String> pages = new HashMap<>();
        pages.put(HomePage.class, PageTracker.Page_Home);
        pages.put(OtherPage.class, "");
        PageTracker.initUtPage(pages);
        // A null map must not clear the entries registered just before it.
        PageTracker.initUtPage(null);
        assertEquals("Page_Home", PageTracker.getPageName(new HomePage()));
        // An empty name falls back to the class's simple name, and a Class works as well as an
        // instance.
        assertEquals("OtherPage", PageTracker.getPageName(OtherPage.class));

        ShadowLog.clear();
        PageTracker.pageAppear(new HomePage());
        assertTrue(ShadowLog.getLogsForTag("UTTracker").isEmpty());

        PageTracker.hasPrepared = true;
        PageTracker.pageAppear(new HomePage());
        // With an empty name the call is expected to log updatePageName with the mapped name, the
        // second of the three entries.
        PageTracker.pageAppear(new HomePage(), "");
        PageTracker.pageDisAppear(new HomePage());
        assertEquals(3, ShadowLog.getLogsForTag("UTTracker").size());
        assertEquals("pageAppear Page_Home", ShadowLog.getLogsForTag("UTTracker").get(0).msg);
        assertEquals("updatePageName Page_Home", ShadowLog.getLogsForTag("UTTracker").get(1).msg);
    }
}
