/*
 * Checks VideoLiveDetailActivity against a LocalMtop server. After sign-in, the activity is built
 * with a long trainingId. The first test expects the gettrainingdetailbyid request, the shown
 * fields and then the related-trainings request for the same id. openTraining sends like requests
 * to a separate answer and waits for the title, so later taps land on a filled page. The tap tests
 * check that a refused like leaves the count at 3 and that opening the replay sends
 * incrementreplaycount.
 */
package com.taobao.kepler.video.activity;

import android.content.Intent;

import com.taobao.kepler.R;
import com.taobao.kepler.host.Finger;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.Arrays;

import static org.junit.Assert.assertTrue;

/** k-video-1: the live course detail asks for the training of its trainingId and shows it. */
@RunWith(RobolectricTestRunner.class)
public class VideoLiveDetailActivityTest {
    /**
     * The server is created per test, directly or through openTraining, and closed in tearDown.
     */
    private LocalMtop server;

    @After
    public void tearDown() throws Exception {
        // The null check covers a test that fails before it creates the server.
        if (server != null) server.close();
        TestAccounts.signOut();
    }

    @Test
    public void showsTheTrainingAskedByItsId() throws Exception {
        TestAccounts.signInStored();
        // The fields here map to the texts asserted below: lector, broadcastCount 12, zanCount 3,
        // and the lectorDTO counts 3 and 40.
        server = new LocalMtop(LocalMtop.ok("{\"trainingId\":9,\"trainingName\":\"Bidding basics\",\"trainingDesc\":\"<p>How bids work</p>\","
                + "\"lector\":\"Ann\",\"lastModifiedTime\":\"2026-12-01\",\"broadcastCount\":12,\"zanCount\":3,\"status\":1,"
                + "\"applyCount\":5,\"totalQuota\":100,\"leftQuota\":95,\"result\":[],\"lectorDTO\":{\"lectorId\":7,\"lectorName\":\"Lin\",\"courseCount\":3,\"clickCount\":40,\"level\":1}}"));
        // trainingId is put as a long (9L).
        VideoLiveDetailActivity activity = Robolectric.buildActivity(VideoLiveDetailActivity.class,
                new Intent().putExtra("trainingId", 9L)).setup().get();
        // The request is URL-decoded, and then the id is expected as the quoted string "9".
        assertTrue(URLDecoder.decode(server.await("gettrainingdetailbyid"), "UTF-8").contains("\"trainingId\":\"9\""));
        // The fields are filled asynchronously, so the test waits for the title before checking
        // the rest.
        LocalMtop.waitUntil(() -> LocalMtop.shownTexts(activity).contains("Bidding basics"));
        assertTrue(LocalMtop.shownTexts(activity).containsAll(Arrays.asList("Ann", "12次", "赞 3", "Lin", "3篇课程 | 40次点击")));
        // the related trainings are asked for the same id once the detail is shown
        assertTrue(URLDecoder.decode(server.await("findrelationtraininglistbyoriginid"), "UTF-8").contains("\"trainingId\":\"9\""));
    }

    /**
     * The data string is spliced in after "result":[] as extra JSON members, so it must be a
     * comma-separated member list with no leading comma. Every path containing collectservice.zan
     * gets zanAnswer instead of the detail.
     */
    private VideoLiveDetailActivity openTraining(String data, String zanAnswer) throws Exception {
        TestAccounts.signInStored();
        // The routing uses path.contains, so any request path holding collectservice.zan, in any
        // position, gets the like answer.
        server = new LocalMtop(path -> path.contains("collectservice.zan") ? zanAnswer : LocalMtop.ok("{\"trainingId\":9,\"trainingName\":\"Bidding basics\",\"result\":[]," + data + "}"));
        VideoLiveDetailActivity activity = Robolectric.buildActivity(VideoLiveDetailActivity.class,
                new Intent().putExtra("trainingId", 9L)).setup().get();
        LocalMtop.waitUntil(() -> LocalMtop.shownTexts(activity).contains("Bidding basics"));
        return activity;
    }

    @Test
    public void aLikeTheServerRefusesKeepsTheCount() throws Exception {
        // The like answer puts a FAIL_BIZ_DOWN code in ret, so the server refuses it. The page
        // starts with a count of 3 and not yet liked.
        VideoLiveDetailActivity activity = openTraining("\"zanCount\":3,\"hadZan\":false,\"status\":2",
                "{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"FAIL_BIZ_DOWN::down\"],\"data\":{}}");
        Finger.tap(activity.findViewById(R.id.learn_detail_like));
        // The test waits until the like request has actually reached the server before it looks at
        // the count.
        server.await("collectservice.zan");
        // The count raised to 4 must not be what remains on screen. Once it is gone, the original
        // "赞 3" must be shown.
        LocalMtop.waitUntil(() -> !LocalMtop.shownTexts(activity).contains("赞 4"));
        assertTrue(LocalMtop.shownTexts(activity).contains("赞 3"));
    }

    @Test
    public void openingTheReplayCountsIt() throws Exception {
        // status 1 with a videoUrl sets up a replay. The "{}" like answer is not used by this
        // test.
        VideoLiveDetailActivity activity = openTraining("\"status\":1,\"videoUrl\":\"http://h5.app.example/replay\"", "{}");
        Finger.tap(activity.findViewById(R.id.video_live_apply_btn));
        // The request goes out after the tap asynchronously, so the test waits for it.
        LocalMtop.waitUntil(() -> server.asked("incrementreplaycount"));
        assertTrue(server.asked("incrementreplaycount"));
    }
}
