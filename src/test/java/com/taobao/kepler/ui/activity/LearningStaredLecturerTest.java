/*
 * Checks the followed-lecturers screen against two canned lecturers. setUp signs in and starts the
 * LocalMtop; tearDown closes it and signs out. Each test advances the paused main looper 200 ms so
 * the delayed first load runs, then waits for a lecturer's name. After that, the tests check in
 * turn the first request, a drag that reloads the list, and a partial hold that uncovers the pull
 * header.
 */
package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import com.taobao.kepler.host.Finger;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** kua-48: the followed-lecturers list asks for page 1 and shows each lecturer; a pull reloads it. */
@RunWith(RobolectricTestRunner.class)
public class LearningStaredLecturerTest {
    private LocalMtop mtop;

    @Before
    public void setUp() throws Exception {
        TestAccounts.signInStored();
        mtop = new LocalMtop(LocalMtop.ok("{\"result\":[{\"lectorId\":4,\"lectorName\":\"Teacher Wang\",\"level\":0,\"courseCount\":3,\"followCount\":10},"
                + "{\"lectorId\":5,\"lectorName\":\"Teacher Li\",\"level\":1,\"courseCount\":5,\"followCount\":20}]}"));
    }

    @After
    public void tearDown() throws Exception {
        mtop.close();
        TestAccounts.signOut();
    }

    @Test
    public void listsTheFirstPage() throws Exception {
        LearningStaredLecturer activity = Robolectric.setupActivity(LearningStaredLecturer.class);
        // the first load is posted 200 ms after creation
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        LocalMtop.waitUntil(() -> LocalMtop.shownTexts(activity).contains("Teacher Wang"));

        // await hands back the lecturer-list request, which is decoded and checked for page 1,
        // quoted or bare.
        String sent = java.net.URLDecoder.decode(mtop.await("findconcernlectorlist"), "UTF-8");
        assertTrue(sent, sent.contains("findconcernlectorlist") && sent.matches(".*\"pageNo\":\"?1\"?.*"));
        assertTrue(LocalMtop.shownTexts(activity).toString(), LocalMtop.shownTexts(activity).contains("Teacher Wang"));
    }

    @Test
    public void aFingerPullReloadsTheList() throws Exception {
        LearningStaredLecturer activity = Robolectric.setupActivity(LearningStaredLecturer.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        LocalMtop.waitUntil(() -> LocalMtop.shownTexts(activity).contains("Teacher Li"));
        // the list fills the pull-to-refresh, down to the screen's bottom
        int[] at = new int[2];
        int[] screen = new int[2];
        android.view.View content = activity.findViewById(android.R.id.content);
        content.getLocationOnScreen(screen);
        activity.list.getLocationOnScreen(at);
        // Both sides are bottom edges in screen coordinates: the content's top plus its height
        // against the list's top plus its height.
        assertEquals(screen[1] + content.getHeight(), at[1] + activity.list.getHeight());

        // a finger pulls the list down from its top: it asks for page 1 again
        Finger.drag(activity.list, 450);
        // Exactly two lecturer-list requests means the first load plus one reload from the pull.
        LocalMtop.waitUntilFrames(() -> mtop.requests.stream().filter(r -> r.contains("findconcernlectorlist")).count() == 2);
        assertEquals(2, mtop.requests.stream().filter(r -> r.contains("findconcernlectorlist")).count());
    }

    @Test
    public void aFirstPullShowsThePullHeader() throws Exception {
        LearningStaredLecturer activity = Robolectric.setupActivity(LearningStaredLecturer.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        LocalMtop.waitUntil(() -> LocalMtop.shownTexts(activity).contains("Teacher Li"));
        // a finger holds the list 150 px down: the header it uncovers shows the pull image and 下拉刷新
        Finger.hold(activity.list, 150);
        android.view.View header = activity.ptr.getHeaderView();
        // A positive bottom edge means the header has moved into view under the held list.
        assertTrue("header uncovered: " + header.getBottom(), header.getBottom() > 0);
        assertTrue(LocalMtop.shownTexts(activity).toString(), LocalMtop.shownTexts(activity).contains("下拉刷新"));
        // The pull image is looked up by the refresh_logo id and must have a drawable bound.
        assertNotNull(((ImageView) header.findViewById(app.resources.ViewIds.refresh_logo)).getDrawable());
    }
}
