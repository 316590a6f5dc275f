/*
 * Checks the my-learning hub against a local server that returns one record for every call. The
 * car-club list reads the record's camp name and the course list reads its training name. The test
 * waits for both containers to fill and checks that both list requests were made. It then checks
 * the names and section labels on screen and that the favourites entry opens LearningMineFav.
 */
package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** kua-50: the my-learning hub lists the latest car-club applications and registered courses under their labelled entries, and opens favourites. */
@RunWith(RobolectricTestRunner.class)
public class MyLearningActivityTest {
    /**
     * Set up before and closed after each test.
     */
    private LocalMtop mtop;

    @Before
    public void setUp() throws Exception {
        TestAccounts.signInStored();
        // one answer serves both lists: car-club applications read subwayCampDTO, courses read trainingName
        mtop = new LocalMtop(LocalMtop.ok("{\"result\":[{\"campId\":3,\"subwayCampDTO\":{\"campName\":\"Spring camp\"},"
                + "\"trainingId\":8,\"trainingName\":\"Live class\"}]}"));
    }

    @After
    public void tearDown() throws Exception {
        // The server is closed before signing out, mirroring the setup order.
        mtop.close();
        TestAccounts.signOut();
    }

    @Test
    public void listsApplicationsAndCoursesAndOpensFavourites() throws Exception {
        MyLearningActivity activity = Robolectric.setupActivity(MyLearningActivity.class);
        // Both lists are filled asynchronously, so the test waits until each container has a
        // child.
        LocalMtop.waitUntil(() -> activity.carApplyContainer.getChildCount() > 0 && activity.courseContainer.getChildCount() > 0);

        // asked matches the two list services by name in the recorded requests.
        assertTrue(mtop.requests.toString(), mtop.asked("myapplylist") && mtop.asked("findlatest4applytraininglist"));
        List<String> shown = LocalMtop.shownTexts(activity);
        assertTrue(shown.toString(), shown.contains("Spring camp") && shown.contains("Live class"));
        // The four section labels come from the layout, not from the server.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("我报名的直播", "我报名的车友会", "我的收藏", "我关注的讲师")));
        // Clicking favourites is expected to start exactly that screen, read from the activity's
        // started-intent queue.
        activity.fav.performClick();
        assertEquals(LearningMineFav.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
