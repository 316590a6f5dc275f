/*
 * Checks the list of live courses the user has registered for. setUp signs in and serves one
 * training through LocalMtop; tearDown closes it and signs out. The test advances the paused main
 * looper past the delayed first load and waits for "Live class" to appear. It then checks that the
 * first request named findapplytraininglist for page 1, and that the title is still shown.
 */
package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** kua-51: my registered live courses asks for page 1 and lists the courses. */
@RunWith(RobolectricTestRunner.class)
public class LearningParticipatedCoursesActivityTest {
    private LocalMtop mtop;

    @Before
    public void setUp() throws Exception {
        TestAccounts.signInStored();
        mtop = new LocalMtop(LocalMtop.ok("{\"result\":[{\"trainingId\":8,\"trainingName\":\"Live class\",\"beginTime\":\"2026-12-20\"}]}"));
    }

    @After
    public void tearDown() throws Exception {
        mtop.close();
        TestAccounts.signOut();
    }

    @Test
    public void listsTheFirstPage() throws Exception {
        LearningParticipatedCoursesActivity activity = Robolectric.setupActivity(LearningParticipatedCoursesActivity.class);
        // the first load is posted 200 ms after creation
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        LocalMtop.waitUntil(() -> LocalMtop.shownTexts(activity).contains("Live class"));

        String sent = java.net.URLDecoder.decode(mtop.requests.get(0), "UTF-8");
        // Only the first request is examined, so the list call must be the first one the screen
        // sends; pageNo may arrive quoted or bare.
        assertTrue(sent, sent.contains("findapplytraininglist") && sent.matches(".*\"pageNo\":\"?1\"?.*"));
        // The shown texts are read again after the request check and also serve as the failure
        // message.
        assertTrue(LocalMtop.shownTexts(activity).toString(), LocalMtop.shownTexts(activity).contains("Live class"));
    }
}
