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

/** kua-48: the followed-lecturers list asks for page 1 and shows each lecturer. */
@RunWith(RobolectricTestRunner.class)
public class LearningStaredLecturerTest {
    private LocalMtop mtop;

    @Before
    public void setUp() throws Exception {
        TestAccounts.signInStored();
        mtop = new LocalMtop(LocalMtop.ok("{\"result\":[{\"lectorId\":4,\"lectorName\":\"Teacher Wang\",\"level\":0,\"courseCount\":3,\"followCount\":10}]}"));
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

        String sent = java.net.URLDecoder.decode(mtop.await("findconcernlectorlist"), "UTF-8");
        assertTrue(sent, sent.contains("findconcernlectorlist") && sent.matches(".*\"pageNo\":\"?1\"?.*"));
        assertTrue(LocalMtop.shownTexts(activity).toString(), LocalMtop.shownTexts(activity).contains("Teacher Wang"));
    }
}
