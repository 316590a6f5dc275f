// Stand-in for the live-streaming SDK's room engine (com.taobao.taolive.sdk.core.LiveRoomManager).
// start() reports STATUS_INIT (0), asks the mtop stand-in for the room as VideoEngine does (api
// taolive.sdk.VideoEngine.start, data liveId/userId) and reports STATUS_INIT_SUCCESS (1) with the answer's
// data parsed into a RoomData, or STATUS_INIT_FAIL (2) when the request fails; no message ever arrives.
package com.taobao.taolive.sdk.core;

import com.taobao.taolive.sdk.core.callback.StatusChangeListener;
import com.taobao.taolive.sdk.model.BaseChatSession;
import com.taobao.taolive.sdk.model.RoomData;
import com.taobao.taolive.sdk.model.message.MessageFilter;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomManager {
    private static LiveRoomManager sInstance;
    private final List<StatusChangeListener> mStatusListeners = new ArrayList<>();
    private final List<BaseChatSession.ChatSessionListener> mMessageListeners = new ArrayList<>();
    private String mLiveId;
    private String mUserId;

    public static synchronized LiveRoomManager getInstance() {
        if (sInstance == null) {
            sInstance = new LiveRoomManager();
        }
        return sInstance;
    }

    public void registerStatusChangeListener(StatusChangeListener listener) {
        mStatusListeners.add(listener);
    }

    public void registerMessageListener(BaseChatSession.ChatSessionListener listener, MessageFilter filter) {
        mMessageListeners.add(listener);
    }

    public void setParams(String liveId, String userId) {
        mLiveId = liveId;
        mUserId = userId;
    }

    public void start() {
        notifyStatus(0, null);
        VideoEngine.requestRoom(mLiveId, mUserId, RoomData.class, this::notifyStatus);
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        mStatusListeners.clear();
        mMessageListeners.clear();
        mLiveId = null;
        mUserId = null;
    }

    private void notifyStatus(int status, Object data) {
        for (StatusChangeListener listener : new ArrayList<>(mStatusListeners)) {
            listener.onStatusChange(status, data);
        }
    }
}
