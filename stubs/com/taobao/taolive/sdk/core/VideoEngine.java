// Stand-in for the live-streaming SDK's room engine (com.taobao.taolive.sdk.core.VideoEngine): keeps the
// listeners and room parameters it is given; there is no live backend here, so no status or message arrives.
package com.taobao.taolive.sdk.core;

import com.taobao.taolive.sdk.core.callback.StatusChangeListener;
import com.taobao.taolive.sdk.model.message.MessageFilter;
import com.taobao.taolive.sdk.model.message.MessageListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VideoEngine {
    private static VideoEngine sInstance;
    private final List<StatusChangeListener> mStatusListeners = new ArrayList<>();
    private final Map<MessageListener, MessageFilter> mMessageListeners = new LinkedHashMap<>();
    private String mLiveId;
    private String mUserId;
    private boolean mStarted;

    public static synchronized VideoEngine getInstance() {
        if (sInstance == null) {
            sInstance = new VideoEngine();
        }
        return sInstance;
    }

    public void registerStatusChangeListener(StatusChangeListener listener) {
        if (listener != null && !mStatusListeners.contains(listener)) {
            mStatusListeners.add(listener);
        }
    }

    public void unRegisterStatusChangeListener(StatusChangeListener listener) {
        mStatusListeners.remove(listener);
    }

    public void registerMessageListener(MessageListener listener, MessageFilter filter) {
        if (listener != null) {
            mMessageListeners.put(listener, filter);
        }
    }

    public void unRegisterMessageListener(MessageListener listener) {
        mMessageListeners.remove(listener);
    }

    public void setParams(String liveId, String userId) {
        mLiveId = liveId;
        mUserId = userId;
    }

    public void start() {
        mStarted = true;
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        mStarted = false;
        mStatusListeners.clear();
        mMessageListeners.clear();
        synchronized (VideoEngine.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }
}
