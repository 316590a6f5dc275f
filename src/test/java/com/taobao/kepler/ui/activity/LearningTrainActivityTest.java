/*
 * Checks the tutorial screen. setUp serves one suggestion and two categories, 77 "Keywords" and 78
 * "Bidding", each holding the same four courses. The test opens product 2 among the products 1, 2,
 * 4 and 5, so the pager starts on index 1. It then advances the looper past the delayed load and
 * waits for a category name. Finally it checks the request, the layout of the categories and the
 * intent that "show all" starts.
 */
package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.taobao.kepler.R;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** kua-44: the tutorial screen loads the opening product's suggested courses and categories; "show all" opens that category's list. */
@RunWith(RobolectricTestRunner.class)
public class LearningTrainActivityTest {
    private LocalMtop mtop;

    @Before
    public void setUp() throws Exception {
        TestAccounts.signInStored();
        StringBuilder courses = new StringBuilder();
        // Builds four courses with ids and names numbered 1 to 4, joined by commas, and reuses
        // them in both categories.
        for (int i = 1; i <= 4; i++) {
            courses.append(i > 1 ? "," : "").append("{\"type\":0,\"videoId\":").append(i).append(",\"videoName\":\"Course ").append(i).append("\"}");
        }
        mtop = new LocalMtop(LocalMtop.ok("{\"suggestList\":[{\"type\":0,\"videoId\":9,\"videoName\":\"Suggested\"}],\"categoryList\":[{\"categoryId\":77,\"name\":\"Keywords\",\"courseList\":[" + courses + "]},{\"categoryId\":78,\"name\":\"Bidding\",\"courseList\":[" + courses + "]}]}"));
    }

    @After
    public void tearDown() throws Exception {
        mtop.close();
        TestAccounts.signOut();
    }

    @Test
    public void loadsTheOpeningProductAndOpensAFullCategory() throws Exception {
        // Product 2 sits at index 1 of the array, which is why the pager is expected on item 1.
        Intent intent = LearningTrainActivity.makeIntent(RuntimeEnvironment.getApplication(), 2, new int[]{1, 2, 4, 5});
        LearningTrainActivity activity = Robolectric.buildActivity(LearningTrainActivity.class, intent).setup().get();
        assertEquals(1, activity.pager.getCurrentItem());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        // The category name view exists only after the reply has been bound.
        LocalMtop.waitUntil(() -> activity.findViewById(R.id.learning_category_name) != null);

        String sent = java.net.URLDecoder.decode(mtop.requests.get(0), "UTF-8");
        // The first request must be listselfcourse for productId 2, quoted or bare.
        assertTrue(sent, sent.contains("listselfcourse") && sent.matches(".*\"productId\":\"?2\"?.*"));
        assertTrue(LocalMtop.shownTexts(activity).contains("Suggested"));
        // findViewById returns the first category's name, which is "Keywords".
        assertEquals("Keywords", ((TextView) activity.findViewById(R.id.learning_category_name)).getText().toString());
        // the second category stands below the first, not beside it off screen
        View first = (View) activity.findViewById(R.id.learning_category_name).getParent();
        // The second block's top at or below the first block's bottom means the blocks are stacked
        // vertically.
        assertTrue(((android.view.ViewGroup) first.getParent()).getChildAt(1).getTop() >= first.getBottom());
        View showAll = activity.findViewById(R.id.learn_train_show_all);
        // The first show-all control found belongs to category 77, so that id must travel in the
        // started intent.
        showAll.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LearningTrainCourseListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(77, next.getIntExtra("category_id", 0));
    }
}
