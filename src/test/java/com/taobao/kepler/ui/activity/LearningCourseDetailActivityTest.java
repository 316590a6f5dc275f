/*
 * Opens the course detail screen for course 42 against a fake server that answers every request
 * with one text course (type 1) and its lecturer. The test checks that the first request is the
 * course lookup carrying that id. It also waits until the root layout has two children. Finally it
 * checks that the course name, the lecturer name and a counts line built from courseCount 3 and
 * clickCount 40 are shown.
 */
package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** kua-46: the course detail asks for the course by id and puts a text course's page under the toolbar, with its lecturer card. */
@RunWith(RobolectricTestRunner.class)
public class LearningCourseDetailActivityTest {
    private LocalMtop mtop;

    @Before
    public void setUp() throws Exception {
        TestAccounts.signInStored();
        // type 1 marks the text course that this test expects to become a page under the toolbar,
        // and lectorDTO feeds the lecturer card.
        mtop = new LocalMtop(LocalMtop.ok("{\"videoId\":42,\"type\":1,\"videoName\":\"Text tutorial\",\"desc\":\"about bids\",\"content\":\"<p>body</p>\",\"lectorDTO\":{\"lectorId\":7,\"lectorName\":\"Lin\",\"courseCount\":3,\"clickCount\":40,\"level\":1}}"));
    }

    @After
    public void tearDown() throws Exception {
        mtop.close();
        TestAccounts.signOut();
    }

    @Test
    public void showsTheTextPageOfTheAskedCourse() throws Exception {
        LearningCourseDetailActivity activity = Robolectric.buildActivity(LearningCourseDetailActivity.class,
                LearningCourseDetailActivity.makeIntent(RuntimeEnvironment.getApplication(), 42)).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The second child appears only once the reply is handled, so the count is polled for
        // before the asserts.
        LocalMtop.waitUntil(() -> root.getChildCount() == 2);

        // Only the first recorded request is read, so the course lookup has to be the screen's
        // first call.
        String sent = java.net.URLDecoder.decode(mtop.requests.get(0), "UTF-8");
        // The id may be sent as a number or a string, so the pattern allows optional quotes around
        // 42.
        assertTrue(sent, sent.contains("getcoursedetailbyid") && sent.matches(".*\"courseId\":\"?42\"?.*"));
        assertEquals(2, root.getChildCount());
        List<String> shown = LocalMtop.shownTexts(activity);
        // The counts line joins courseCount 3 and clickCount 40 from the lecturer data into one
        // text.
        assertTrue(shown.toString(), shown.contains("Text tutorial") && shown.contains("Lin") && shown.contains("3篇课程 | 40次点击"));
    }
}
