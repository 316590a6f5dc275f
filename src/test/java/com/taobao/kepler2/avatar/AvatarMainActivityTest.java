/*
 * Two tests of the avatar chat. The first builds the real activity, sends a typed question, then
 * idles the SequenceExecutor looper and after it the main looper, and reads the adapter's last two
 * items. The second skips the activity: it links an AvatarPlayer to an adapter seeded with one
 * blank answer for trace t1 and feeds frames to onMessage. It checks the trace id each frame
 * returns and the content the frames build.
 */
package com.taobao.kepler2.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.kepler.R;
import com.taobao.kepler2.avatar.chat.AvatarMessageAdapter;
import com.taobao.kepler2.avatar.player.AvatarPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;

import app.chat.storage.MessageConverter;
import app.chat.storage.MessageItem;
import app.chat.storage.MsgContent;
import app.executor.SequenceExecutor;
import chatitem.AvatarItemUpdate;

/**
 * The avatar chat: a question typed and sent shows at once with the answer's place; with no
 * voice service to reach, the answer says the reconnect failed. Streamed text frames build the
 * answer; a command frame that can't be parsed shows the parse error.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarMainActivityTest {

    @Test
    public void sentQuestionShowsWithTheReconnectFailureWhenTheServiceIsUnreachable() {
        ActivityController<AvatarMainActivity> controller = Robolectric.buildActivity(AvatarMainActivity.class).setup();
        AvatarMainActivity activity = controller.get();
        // Idles the main looper so the list and its adapter are in place before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.communicationMessageRecyclerView);
        AvatarMessageAdapter adapter = (AvatarMessageAdapter) list.getAdapter();
        assertNotNull(adapter);

        EditText input = activity.findViewById(R.id.avatarEditText);
        input.setText("近一周的花费");
        // Sending queues the question, and no message item can be checked until both loopers below
        // have run.
        activity.findViewById(R.id.chatMsgSend).performClick();
        // The question goes to the socket on the sequence thread; the list changes on the main one.
        shadowOf(SequenceExecutor.getInstance().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();

        // A copy is taken so the indices stay fixed while the asserts run.
        ArrayList<MessageItem> items = new ArrayList<>(adapter.getMessageList());
        // The question and its answer are the last two items, in that order.
        MessageItem asked = items.get(items.size() - 2);
        MessageItem answer = items.get(items.size() - 1);
        assertEquals(MessageConverter.VIEW_HOLDER_TYPE_ME, asked.getType());
        assertEquals("近一周的花费", asked.getItemInfo().getContent());
        assertEquals(MessageConverter.VIEW_HOLDER_TYPE_MAIN, answer.getType());
        // The answer carries the question's traceId, which ties the two together.
        assertEquals(asked.getItemInfo().getTraceId(), answer.getItemInfo().getTraceId());
        assertEquals("重连失败，网络异常，请稍后重试", answer.getItemInfo().getContent());
        // Takes the activity through pause, stop and destroy before the test ends.
        controller.pause().stop().destroy();
    }

    @Test
    public void textFramesBuildTheAnswerAndABadCommandShowsTheParseError() {
        AvatarMessageAdapter adapter = new AvatarMessageAdapter(
                org.robolectric.RuntimeEnvironment.getApplication(), new ArrayList<>());
        // Message storage is turned off for this adapter before any item is added.
        adapter.setEnableChatMessageStorage(false);
        AvatarPlayer player = new AvatarPlayer();
        // Links the player's audio track player to this adapter, where the text from the frames is
        // written.
        player.getAudioTrackPlayer().updateAvatarMessageAdapter(adapter);
        // Seeds the answer for trace t1 with content of one space; the expected text below shows
        // that the frames replace that space rather than follow it.
        adapter.addMsgItemWithScroll(new AvatarItemUpdate(new MsgContent("t1", " ", "", "", "", null, null, "", false, 0)), false, false);
        shadowOf(Looper.getMainLooper()).idle();

        // onMessage returns the frame's traceId; an empty list here and a null list in the next
        // call are both accepted.
        assertEquals("t1", player.onMessage("{\"type\":\"text\",\"traceId\":\"t1\",\"text\":\"你好，\"}", Collections.emptyList()));
        assertEquals("t1", player.onMessage("{\"type\":\"text\",\"traceId\":\"t1\",\"text\":\"昨天花费100元\"}", null));
        shadowOf(Looper.getMainLooper()).idle();
        // The frames are joined in arrival order: "你好，" followed by "昨天花费100元".
        assertEquals("你好，昨天花费100元", adapter.getMessageList().get(0).getItemInfo().getContent());

        // An unknown type hands back its trace; a frame that is no JSON gives "".
        assertEquals("t2", player.onMessage("{\"type\":\"audio\",\"traceId\":\"t2\"}", null));
        assertEquals("", player.onMessage("not json", null));

        // "[oops" cannot be parsed as command text, and the parse error replaces the content of
        // the t1 item.
        player.onMessage("{\"type\":\"command\",\"traceId\":\"t1\",\"text\":\"[oops\"}", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter.getMessageList().get(0).getItemInfo().getContent().startsWith("数据解析失败"));
        // Quits the player at the end of the test.
        player.quitAvatarPlayer();
    }
}
