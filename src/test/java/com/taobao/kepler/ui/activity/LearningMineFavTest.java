/*
 * Checks the favourites screen. setUp signs in and starts a LocalMtop whose canned reply holds one
 * collected course; tearDown closes it and signs out. The test builds the activity, moves the main
 * looper past the delayed first load and waits for the course title on screen. It then checks the
 * first recorded request and the shown texts.
 */
package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertTrue;

import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** kua-49: my favourites asks for page 1 of the collected courses and lists them. */
@RunWith(RobolectricTestRunner.class)
public class LearningMineFavTest {
    private LocalMtop mtop;

    @Before
    public void setUp() throws Exception {
        TestAccounts.signInStored();
        mtop = new LocalMtop(LocalMtop.ok("{\"result\":[{\"type\":0,\"videoId\":9,\"videoName\":\"Saved course\",\"hadCollected\":true}]}"));
    }

    @After
    public void tearDown() throws Exception {
        mtop.close();
        TestAccounts.signOut();
    }

    @Test
    public void listsTheCollectedCourses() throws Exception {
        LearningMineFav activity = Robolectric.setupActivity(LearningMineFav.class);
        // the first load is posted 200 ms after creation
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        LocalMtop.waitUntil(() -> LocalMtop.shownTexts(activity).contains("Saved course"));

        // Recorded requests are URL-encoded, so the first one is decoded before any JSON fragment
        // is matched.
        String sent = java.net.URLDecoder.decode(mtop.requests.get(0), "UTF-8");
        // The regex accepts pageNo either as a bare number or as a quoted string.
        assertTrue(sent, sent.contains("findcollectlist") && sent.matches(".*\"pageNo\":\"?1\"?.*"));
        List<String> shown = LocalMtop.shownTexts(activity);
        assertTrue(shown.toString(), shown.contains("Saved course"));
    }
}
