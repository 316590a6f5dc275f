/*
 * Checks VideoDetailActivity against a LocalMtop server that gives canned answers and records
 * requests. Each test signs in a stored account, sets up the server and then builds the activity.
 * With a course_id, the test expects a getcoursedetailbyid request carrying that id and waits for
 * the answer's fields to be shown. Without a course_id, no request may go out. On a Wi-Fi network,
 * a course with no video URL must show the playback failure text. tearDown closes the server and
 * signs out, so no test leaks state into the next.
 */
package com.taobao.kepler.video.activity;

import android.content.Intent;
import android.os.Looper;

import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.Arrays;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** k-video-2: the course video detail asks for the course of its course_id and shows it. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {
    /**
     * The server is set by each test and closed in tearDown.
     */
    private LocalMtop server;

    @After
    public void tearDown() throws Exception {
        // The null check covers a test that fails before it creates the server.
        if (server != null) server.close();
        TestAccounts.signOut();
    }

    @Test
    public void showsTheCourseAskedByItsId() throws Exception {
        TestAccounts.signInStored();
        // Each text asserted below comes from one field of this answer: videoName, lectorName,
        // replayCount 42, desc, zanCount 2, and the lectorDTO counts 3 and 40.
        server = new LocalMtop(LocalMtop.ok("{\"videoId\":31,\"videoName\":\"Keyword picks\",\"desc\":\"Pick words\",\"content\":\"<p>Body</p>\","
                + "\"lectorName\":\"Bo\",\"updateTime\":\"2026-11-30\",\"replayCount\":42,\"zanCount\":2,\"type\":1,\"result\":[],\"lectorDTO\":{\"lectorId\":7,\"lectorName\":\"Lin\",\"courseCount\":3,\"clickCount\":40,\"level\":1}}"));
        // setup() takes the activity through create, start and resume, so the detail request goes
        // out during setup. course_id is put as an int.
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class,
                new Intent().putExtra("course_id", 31)).setup().get();
        // await returns the request as sent. It is URL-decoded first, and then the id is expected
        // as the quoted string "31" inside the JSON.
        assertTrue(URLDecoder.decode(server.await("getcoursedetailbyid"), "UTF-8").contains("\"courseId\":\"31\""));
        // The answer is shown asynchronously, so the test waits for the title before it checks the
        // other texts.
        LocalMtop.waitUntil(() -> LocalMtop.shownTexts(activity).contains("Keyword picks"));
        // The expected strings show the formatting: replayCount 42 becomes "42次", zanCount 2
        // becomes "赞 2", and courseCount 3 with clickCount 40 becomes "3篇课程 | 40次点击".
        assertTrue(LocalMtop.shownTexts(activity).containsAll(Arrays.asList("Bo", "42次", "Pick words", "赞 2", "Lin", "3篇课程 | 40次点击")));
    }

    @Test
    public void withoutACourseIdNothingIsAsked() throws Exception {
        TestAccounts.signInStored();
        server = new LocalMtop(LocalMtop.ok("{}"));
        // The intent carries no extras at all.
        Robolectric.buildActivity(VideoDetailActivity.class).setup();
        // Running the queued main-looper work first means any request the activity would post has
        // had its chance before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(server.asked("getcoursedetailbyid"));
    }

    @Test
    public void aVideoThatFailsToPlaySaysSo() throws Exception {
        TestAccounts.signInStored();
        // on Wi-Fi the page plays at once; a course without a video url fails
        android.net.ConnectivityManager net = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The active network is set to a connected Wi-Fi network before the activity is built.
        shadowOf(net).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        // The answer has type 0 and no video URL field.
        server = new LocalMtop(LocalMtop.ok("{\"videoId\":31,\"videoName\":\"Keyword picks\",\"type\":0,\"lectorDTO\":{\"lectorId\":7,\"lectorName\":\"Lin\",\"level\":1}}"));
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class,
                new Intent().putExtra("course_id", 31)).setup().get();
        LocalMtop.waitUntil(() -> LocalMtop.shownTexts(activity).contains("视频播放失败，请稍后重试"));
        // The message holds every shown text, so a failure shows what was actually on screen.
        assertTrue(LocalMtop.shownTexts(activity).toString(), LocalMtop.shownTexts(activity).contains("视频播放失败，请稍后重试"));
    }
}
