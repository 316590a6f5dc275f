/*
 * Checks one category's course list. setUp signs in and serves a single course; tearDown closes
 * the server and signs out. The test opens the screen through makeIntent with the title "Keywords"
 * and category 77. It waits for the content container to become visible, then checks the request,
 * the title and the listed course.
 */
package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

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

/** kua-45: one category's course list asks for page 1 of that category and lists the courses. */
@RunWith(RobolectricTestRunner.class)
public class LearningTrainCourseListActivityTest {
    private LocalMtop mtop;

    @Before
    public void setUp() throws Exception {
        TestAccounts.signInStored();
        mtop = new LocalMtop(LocalMtop.ok("{\"result\":[{\"type\":0,\"videoId\":5,\"videoName\":\"Bidding basics\",\"lectorName\":\"Li\"}]}"));
    }

    @After
    public void tearDown() throws Exception {
        mtop.close();
        TestAccounts.signOut();
    }

    @Test
    public void listsTheFirstPageOfTheCategory() throws Exception {
        LearningTrainCourseListActivity activity = Robolectric.buildActivity(LearningTrainCourseListActivity.class,
                LearningTrainCourseListActivity.makeIntent(RuntimeEnvironment.getApplication(), "Keywords", 77)).setup().get();
        // The container turning visible is the signal the test uses that the load has finished.
        LocalMtop.waitUntil(() -> activity.contentContainer.getVisibility() == View.VISIBLE);

        String sent = java.net.URLDecoder.decode(mtop.requests.get(0), "UTF-8");
        // All three must hold together: the api name, category 77 and page 1, each quoted or bare.
        assertTrue(sent, sent.contains("findselfcoursepage") && sent.matches(".*\"categoryId\":\"?77\"?.*") && sent.matches(".*\"pageNo\":\"?1\"?.*"));
        // The title comes from the intent, not from the reply.
        assertEquals("Keywords", activity.title.getText().toString());
        List<String> shown = LocalMtop.shownTexts(activity);
        assertTrue(shown.toString(), shown.contains("Bidding basics"));
    }
}
