/*
 * Runs the course survey screen against a JDK HttpServer on a free loopback port that records each
 * call's path, body and query. For getsurveyquestions it serves two questions: id 11 of type 0 and
 * id 12 of type 1; other calls get empty data. A first tap on the toolbar action without a score
 * must show the required-score dialog and post nothing. With text typed into the second row and a
 * score of 5 on the first, a second tap must show the success dialog and send id, score and text.
 * The activity must finish only after a second of looper time.
 */
package com.taobao.kepler.ui.activity;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.R;
import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler.ui.adapter.SurveyAdapter;
import com.taobao.kepler.ui.view.dialog.SurveyDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

/** kua-58: the course survey posts only when every scored question has a score, then thanks and closes. */
@RunWith(RobolectricTestRunner.class)
public class SurveyActivityTest {
    private HttpServer server;
    /**
     * Written by the server thread and read by the test thread, so a copy-on-write list keeps
     * streams from failing mid-iteration.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestAccounts.signInStored();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Same space-joined form as the other server tests, so contains checks find values in
            // path, body or query.
            requests.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8") + " " + exchange.getRequestURI().getQuery());
            String data = path.contains("getsurveyquestions")
                    ? "{\"result\":[{\"questionId\":11,\"surveyType\":0,\"surveyQuestion\":\"讲师水平\"},{\"questionId\":12,\"surveyType\":1,\"surveyQuestion\":\"建议\"}]}"
                    : "{}";
            // Every answer shares the success envelope; only the data object differs by path.
            byte[] answer = ("{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"],\"data\":" + data + "}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
    }

    /**
     * Scans every shown dialog and keeps the title of the last SurveyDialog, so a later dialog
     * overrides an earlier one; null when none was shown.
     */
    private static String dialogTitle() {
        String title = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof SurveyDialog) title = ((TextView) dialog.findViewById(R.id.title)).getText().toString();
        }
        return title;
    }

    @Test
    public void postsOnlyWhenEveryScoredQuestionHasAScore() throws Exception {
        SurveyActivity activity = Robolectric.setupActivity(SurveyActivity.class);
        SurveyAdapter adapter = (SurveyAdapter) activity.mRecycleView.getAdapter();
        // Questions load asynchronously; a size of 2 means both rows are in the adapter.
        waitUntil(() -> adapter.getList().size() == 2);

        activity.toolbar.tvAction.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请完成必填评分", dialogTitle());
        // No dosurvey entry means the required-score check stopped the submit before any request
        // went out.
        assertFalse(requests.stream().anyMatch(r -> r.contains("dosurvey")));

        // the text question is a comment box without stars, and what is typed there is sent
        android.view.View textRow = activity.mRecycleView.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(textRow.findViewById(R.id.rating_bar) == null);
        ((android.widget.EditText) textRow.findViewById(R.id.edit_text)).setText("morecases");
        // The score is set on the list item directly rather than through a rating bar.
        adapter.getList().get(0).score = 5;
        activity.toolbar.tvAction.performClick();
        waitUntil(() -> "提交成功".equals(dialogTitle()));
        String sent = requests.stream().filter(r -> r.contains("dosurvey")).findFirst().get();
        // The question id, the score and the typed text must all appear somewhere in the recorded
        // request.
        assertTrue(sent, sent.contains("11") && sent.contains("5") && sent.contains("morecases"));
        // Not finishing right after the success dialog shows the close is delayed.
        assertFalse(activity.isFinishing());
        // Advancing the looper one second runs the delayed close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }
}
