/*
 * Checks the live replay list screen against a real HTTP server on a free loopback port. The
 * server's handler logs each request's path and query, then answers with a success envelope whose
 * data.result array wraps the current `rooms` text. signIn starts the server and points the
 * kepler.mtop.base system property at it before each test. tearDown stops the server, clears the
 * property and signs out, so nothing carries into the next test. One test checks the parsed rows,
 * the request and the rendered texts. The other empties `rooms` to reach the empty-list state.
 */
package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler.ui.model.LearningCourseBlock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * kua-53: the live replay list (/kepler/operate_video) asks for page 1 and shows one row per room
 * the server sends, each row keeping the room's live id and host account for opening it.
 */
@RunWith(RobolectricTestRunner.class)
public class LearningLivePlaybackListActivityTest {
    private HttpServer server;
    /**
     * A copy-on-write list, because the server's handler thread appends to it while the test
     * thread reads it in assertions.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Volatile because a test may reassign it before building the activity, and the handler thread
     * reads it on every request. It holds comma-joined objects without brackets; the handler adds
     * the brackets, so "" gives an empty result array.
     */
    private volatile String rooms = "{\"liveId\":31,\"accountId\":501,\"title\":\"Replay one\",\"accountNick\":\"host a\"},"
            + "{\"liveId\":32,\"accountId\":502,\"title\":\"Replay two\",\"accountNick\":\"host b\"}";

    @Before
    public void signIn() throws Exception {
        TestAccounts.signInStored();
        // Port 0 lets the system choose a free port, which is read back when the base property is
        // set; a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestURI().getQuery());
            // The content length sent is the byte length of the UTF-8 encoding, so it stays
            // correct if the data holds non-ASCII text.
            byte[] answer = ("{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"],\"data\":{\"result\":["
                    + rooms + "]}}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // Set here so it is already in place when each test builds the activity.
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
    }

    /**
     * Walks the view tree depth-first and appends the text of every TextView it meets, whether or
     * not that view is visible.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void showsOneRowPerReplayRoom() throws Exception {
        LearningLivePlaybackListActivity activity = Robolectric.setupActivity(LearningLivePlaybackListActivity.class);
        // The rows are parsed off the test thread's path, so the test waits for both before
        // asserting on them.
        waitUntil(() -> activity.mCourseList.size() == 2);

        assertEquals(2, activity.mCourseList.size());
        LearningCourseBlock first = activity.mCourseList.get(0);
        // The room's liveId 31 lands in courseId and its accountId 501 in accountId.
        assertEquals(31L, first.courseId);
        assertEquals(501L, first.accountId);
        // URI.getQuery returns the decoded query, so the JSON quotes match as written here; the
        // request list is the failure message.
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.contains("findpagedreplaylivelist") && r.contains("\"pageNo\":\"1\"")));

        View root = activity.getWindow().getDecorView();
        // Forces a full measure and layout of the window at an exact 1080x1920 before the texts
        // are collected.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        texts(root, shown);
        // "Replay one" comes from the first room and "host b" from the second, so both rows must
        // have been bound.
        assertTrue(shown.toString(), shown.contains("Replay one") && shown.contains("host b"));
    }

    @Test
    public void anEmptyFirstPageMarksTheListEmpty() throws Exception {
        rooms = "";
        LearningLivePlaybackListActivity activity = Robolectric.setupActivity(LearningLivePlaybackListActivity.class);
        // An empty reply leaves no row to wait for, so the test instead waits until the latest
        // dialog shown is no longer showing.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        assertEquals(0, activity.mCourseList.size());
        // mListEmpty is read by reflection from mListContainer, since the test has no other handle
        // on the empty state.
        assertTrue((boolean) ReflectionHelpers.getField(activity.mListContainer, "mListEmpty"));
    }
}
