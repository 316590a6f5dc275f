/*
 * Serves one canned room answer through LocalMtop and records what the listener hears. It checks
 * that a room-info request delivers the answered room id, and that a request made after destroy()
 * does the same. A success adds the room id and a failure adds fail, so the final list shows both
 * the order and the outcome of the two requests.
 */
package com.taobao.taolive.sdk.core.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taobao.kepler.host.LocalMtop;
import com.taobao.taolive.sdk.core.callback.ChatRoomInfoService;
import com.taobao.taolive.sdk.model.common.RoomInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** taolive-1: a room-info request hands on the room the backend answers; after destroy() a new request still does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatRoomInfoServiceImplTest {

    @Test
    public void requestHandsOnAnsweredRoomAlsoAfterDestroy() throws Exception {
        final List<String> rooms = new ArrayList<>();
        ChatRoomInfoService.ChatRoomInfoListener listener = new ChatRoomInfoService.ChatRoomInfoListener() {
            @Override
            public void onGetChatRoomInfoSuccess(RoomInfo result) {
                rooms.add(result.roomId);
            }

            @Override
            public void onGetChatRoomInfoFail() {
                rooms.add("fail");
            }
        };
        // try-with-resources closes the LocalMtop at the end of the block, after both answers have
        // arrived.
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{\"roomId\":\"r1\"}"))) {
            ChatRoomInfoServiceImpl service = new ChatRoomInfoServiceImpl();
            service.getChatRoomInfo("topic-1", listener);
            // The answer arrives asynchronously, so the test polls the list size instead of
            // reading it at once.
            LocalMtop.waitUntil(() -> rooms.size() == 1);
            // await returns the request recorded for that API name; the topic in it shows the
            // request was sent for the right room.
            assertTrue(mtop.await("getChatRoomInfo").contains("topic-1"));

            service.destroy();
            service.getChatRoomInfo("topic-1", listener);
            LocalMtop.waitUntil(() -> rooms.size() == 2);
        }
        assertEquals("[r1, r1]", rooms.toString());
    }
}
