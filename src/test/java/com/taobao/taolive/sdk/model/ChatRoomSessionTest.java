/*
 * Both tests build a session for one room with a listener that records each event type it is
 * handed, start the session, then drain the main looper before comparing the list. In the first
 * test an enter must end in exactly one 1006 event. In the second, the list must stay empty after
 * a value of type 101 is passed to onDispatch.
 */
package com.taobao.taolive.sdk.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taobao.tao.powermsg.a.e;
import com.taobao.tao.powermsg.a.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Chat-room session (taolive-1): with no message server an enter is retried three times, then the listener hears 1006 once. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomSessionTest {

    @Test
    public void failedEnterIsRetriedThenReported() {
        List<Integer> received = new ArrayList<>();
        ChatRoomSession session = new ChatRoomSession("room-1", null, false, (type, obj) -> received.add(type));
        session.start();
        session.enterChatRoom();
        // Idling runs everything the enter posted to the main looper, so the check sees the final
        // outcome rather than a step along the way.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(1006), received);
    }

    @Test
    public void aPushMessageWithoutTopicIsNotDelivered() {
        List<Integer> received = new ArrayList<>();
        ChatRoomSession session = new ChatRoomSession("room-1", null, false, (type, obj) -> received.add(type));
        session.start();
        e message = new e();
        message.type = 101;
        f.getDispatcher(1, null).onDispatch(message);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), received);
    }
}
