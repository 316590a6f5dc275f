/*
 * Robolectric tests for the chat page built by the app container, over a LocalMtop that streams
 * FRAMES for stream calls and answers other calls with a member id. Each test waits for the page's
 * session restore, seen in the Robolectric log, before typing. It then sends a question and waits
 * for both the question and the streamed Text component to show. The second test also starts a new
 * session, asks again, and reopens the page to find that question restored.
 */
package com.taobao.kepler2.kpchat.entry;

import android.widget.EditText;

import com.taobao.kepler.R;
import com.taobao.kepler.host.Finger;
import com.taobao.kepler.host.LocalMtop;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import fx.Router;
import fx.RouterAction;

import static org.junit.Assert.assertTrue;

/** k2chat-2: the chat page sends the typed question to the gateway's stream and shows the streamed answer. */
@RunWith(RobolectricTestRunner.class)
public class KPChatMainFragmentTest {

    /**
     * Two stream events, each a data line ended by a blank line. The first puts a Text component
     * with the answer on surface s1; the second marks the stream done.
     */
    private static final String FRAMES =
            "data:{\"updateComponents\":{\"surfaceId\":\"s1\",\"components\":[{\"id\":\"t1\",\"component\":\"Text\",\"text\":\"今日花费 100 元\"}]}}\n\n"
                    + "data:[done]\n\n";

    @After
    public void clearRegistry() {
        KPChatContainerRegistry.INSTANCE.takePendingContainer();
    }

    @Test
    public void aSentQuestionShowsTheStreamedAnswer() throws Exception {
        // Routes by path: any path containing stream gets the raw frames, and every other call
        // gets an ok reply with member id 7.
        try (LocalMtop mtop = new LocalMtop(path -> path.contains("stream") ? FRAMES : LocalMtop.ok("{\"memberId\":\"7\"}"))) {
            // The router passed in ignores pushes and never pops, so only the chat page itself is
            // exercised.
            KPChatContainerRegistry.INSTANCE.putPendingContainer(KPChatAppContainer.Companion.create(RuntimeEnvironment.getApplication(), new Router() {
                @Override public void push(RouterAction action) { }
                @Override public boolean popIfPossible() { return false; }
            }));
            KPChatMainActivity activity = Robolectric.buildActivity(KPChatMainActivity.class).setup().get();
            LocalMtop.waitUntil(() -> activity.findViewById(R.id.kpchat_input_edit) != null);
            // as a person types once the page has loaded (the resumed page's session restore has finished)
            LocalMtop.waitUntil(() -> org.robolectric.shadows.ShadowLog.getLogs().stream().anyMatch(l -> String.valueOf(l.msg).contains("chat_session_restore_success")));
            ((EditText) activity.findViewById(R.id.kpchat_input_edit)).setText("今天花了多少");
            activity.findViewById(R.id.kpchat_input_send).performClick();

            LocalMtop.waitUntil(() -> LocalMtop.shownTexts(activity).contains("今日花费 100 元"));
            List<String> texts = LocalMtop.shownTexts(activity);
            assertTrue(texts.toString(), texts.contains("今日花费 100 元"));
            // Both the question and the answer must be on screen.
            assertTrue(texts.toString(), texts.contains("今天花了多少"));
            // The question must also appear in the recorded stream request.
            assertTrue(mtop.await("stream").contains("今天花了多少"));
        }
    }

    /** A question asked in a new session is there when the chat page is opened again. */
    @Test
    public void aNewSessionsQuestionIsThereOnReopen() throws Exception {
        try (LocalMtop mtop = new LocalMtop(path -> path.contains("stream") ? FRAMES : LocalMtop.ok("{\"memberId\":\"7\"}"))) {
            // open(1) waits for the first restore and open(2) for a second, so the reopened page
            // has finished its own restore before the check.
            KPChatMainActivity first = open(1);
            ask(first, "第一问");
            // Starts a new session between the two questions, so the second question belongs to
            // the new session.
            Finger.tap(first.findViewById(R.id.kpchat_header_new_session));
            ask(first, "第二问");
            KPChatMainActivity again = open(2);
            LocalMtop.waitUntil(() -> LocalMtop.shownTexts(again).contains("第二问"));
            assertTrue(LocalMtop.shownTexts(again).toString(), LocalMtop.shownTexts(again).contains("第二问"));
        }
    }

    /** Opens the chat page and waits until its n-th session restore (counted over the test) has finished. */
    private static KPChatMainActivity open(long n) throws Exception {
        KPChatContainerRegistry.INSTANCE.putPendingContainer(KPChatAppContainer.Companion.create(RuntimeEnvironment.getApplication(), new Router() {
            @Override public void push(RouterAction action) { }
            @Override public boolean popIfPossible() { return false; }
        }));
        KPChatMainActivity activity = Robolectric.buildActivity(KPChatMainActivity.class).setup().get();
        // Log entries pile up over the test, so the n-th opening waits for at least n restore
        // entries.
        LocalMtop.waitUntil(() -> org.robolectric.shadows.ShadowLog.getLogs().stream().filter(l -> String.valueOf(l.msg).contains("chat_session_restore_success")).count() >= n);
        return activity;
    }

    /** Types the question, sends it and waits for it and the streamed answer to show. */
    private static void ask(KPChatMainActivity activity, String question) throws Exception {
        ((EditText) activity.findViewById(R.id.kpchat_input_edit)).setText(question);
        // The wait covers both the question and the answer that FRAMES supplies.
        Finger.tap(activity.findViewById(R.id.kpchat_input_send));
        LocalMtop.waitUntil(() -> LocalMtop.shownTexts(activity).containsAll(List.of(question, "今日花费 100 元")));
    }
}
