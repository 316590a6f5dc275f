/*
 * Opens the lecturer page for lecturer 7 on a fixed 360x640dp screen, against a fake server that
 * answers by path. The lecturer detail says not yet followed, the history query returns two
 * courses, and any other path gets an empty object. The test waits until the follow box is shown,
 * the history was asked for and the second course is on screen. It then checks both courses and
 * the follow label before tapping. A finger tap on the box must send the follow request and change
 * the label.
 */
package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taobao.kepler.host.Finger;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** kua-47: the lecturer page shows its header and past courses in the refreshable list; 关注 follows the lecturer. */
@RunWith(RobolectricTestRunner.class)
public class LearningLecturerInfoActivityTest {

    @After
    public void signOut() throws Exception {
        TestAccounts.signOut();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void showsThePastCoursesAndFollowsByFinger() throws Exception {
        TestAccounts.signInStored();
        // Template for one course; String.format fills the id and the name number, so (2, 2) gives
        // id 2 and Course 2.
        String course = "{\"trainingId\":%d,\"trainingName\":\"Course %d\",\"lector\":\"Lin\"}";
        try (LocalMtop mtop = new LocalMtop(path -> LocalMtop.ok(path.contains("getLectorDetail") ? "{\"lectorId\":7,\"lectorName\":\"Lin\",\"level\":1,\"hadFollowed\":false}"
                : path.contains("findhistorytrainingbylectorid") ? "{\"result\":[" + String.format(course, 1, 1) + "," + String.format(course, 2, 2) + "]}" : "{}"))) {
            LearningLecturerInfoActivity lecturer = Robolectric.buildActivity(LearningLecturerInfoActivity.class,
                    LearningLecturerInfoActivity.makeInvokeIntent(org.robolectric.RuntimeEnvironment.getApplication(), 7L)).setup().get();
            android.widget.CheckBox follow = lecturer.findViewById(com.taobao.kepler.R.id.learn_lecturer_star_btn);
            // Waiting on the last course means the whole list has arrived and been laid out, not
            // just the header.
            LocalMtop.waitUntil(() -> follow != null && follow.isShown() && mtop.asked("findhistorytrainingbylectorid") && LocalMtop.onScreen(lecturer, "Course 2"));
            // the past courses stand in the list under the header; 关注 has its words before any tap
            assertTrue(LocalMtop.onScreen(lecturer, "Course 1") && LocalMtop.onScreen(lecturer, "Course 2"));
            assertEquals("关注", follow.getText().toString());
            // The tap result is asserted so that a missed tap fails here, not later at the request
            // wait.
            assertTrue(Finger.tap(follow));
            // The label is read only after the follow request has been seen.
            mtop.await("mtop.kepler.lectorservice.follow");
            assertEquals("已关注", follow.getText().toString());
        }
    }
}
