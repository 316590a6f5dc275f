package com.taobao.taolive.sdk.core.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taobao.taolive.sdk.core.callback.ChatRoomInfoService;
import com.taobao.taolive.sdk.model.common.RoomInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A room-info request answers its listener once; after destroy() a new request still answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatRoomInfoServiceImplTest {

    @Test
    public void requestAnswersListenerAlsoAfterDestroy() {
        final int[] fails = new int[1];
        ChatRoomInfoService.ChatRoomInfoListener listener = new ChatRoomInfoService.ChatRoomInfoListener() {
            @Override
            public void onGetChatRoomInfoSuccess(RoomInfo result) {
                throw new AssertionError("no live room service answers");
            }

            @Override
            public void onGetChatRoomInfoFail() {
                fails[0]++;
            }
        };
        ChatRoomInfoServiceImpl service = new ChatRoomInfoServiceImpl();
        service.getChatRoomInfo("topic-1", listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fails[0]);

        service.destroy();
        service.getChatRoomInfo("topic-1", listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, fails[0]);
    }
}
