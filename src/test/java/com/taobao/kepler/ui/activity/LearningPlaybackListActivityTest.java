/*
 * Checks the product replay list. There is no setup method: each test signs in and opens its own
 * LocalMtop in try-with-resources, so the server closes before the next test, and the @After
 * method signs out. One test passes productType 1 and checks the request and the single row. The
 * other omits the extra and checks that the screen still asks and stays open.
 */
package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** kua-53: the replay list asks for the product's trainings page 1 and shows one row per training. */
@RunWith(RobolectricTestRunner.class)
public class LearningPlaybackListActivityTest {

    @After
    public void signOut() throws Exception {
        TestAccounts.signOut();
    }

    @Test
    public void listsTheTrainingsOfTheProduct() throws Exception {
        TestAccounts.signInStored();
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{\"trainingDTOList\":[{\"trainingId\":7,\"trainingName\":\"Bid basics\",\"lector\":\"Lee\"}]}"))) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearningPlaybackListActivity.class).putExtra("productType", 1);
            LearningPlaybackListActivity activity = Robolectric.buildActivity(LearningPlaybackListActivity.class, intent).setup().get();
            // await is given the api name, and the request it returns is URL-decoded before its
            // fields are checked.
            String request = java.net.URLDecoder.decode(mtop.await("findpagedtraininglistbyproducttype"), "UTF-8");
            LocalMtop.waitUntil(() -> activity.mCourseList.size() == 1);

            // The int extra 1 travels into the request as the quoted string "1", next to page 1.
            assertTrue(request, request.contains("\"productType\":\"1\"") && request.contains("\"pageNo\":\"1\""));
            // The training's id 7 becomes the row's courseId.
            assertEquals(7L, (long) activity.mCourseList.get(0).courseId);
            assertTrue(LocalMtop.shownTexts(activity).toString(), LocalMtop.shownTexts(activity).contains("Bid basics"));
        }
    }

    @Test
    public void opensWithoutAProductType() throws Exception {
        TestAccounts.signInStored();
        // An empty object as reply: there is no training list to show.
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{}"))) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearningPlaybackListActivity.class);
            LearningPlaybackListActivity activity = Robolectric.buildActivity(LearningPlaybackListActivity.class, intent).setup().get();
            mtop.await("findpagedtraininglistbyproducttype");
            // With no productType extra the screen still sends its request and is not finishing
            // afterwards.
            assertFalse(activity.isFinishing());
        }
    }
}
