// Stand-in for the live-streaming SDK's room engine (com.taobao.taolive.sdk.core.VideoEngine): keeps the
// listeners and room parameters it is given. start() reports status 0 (entering), asks the mtop stand-in for
// the room (api taolive.sdk.VideoEngine.start, data liveId/userId) and reports 1 with the answer's data parsed
// into a LiveDataModel, or 2 when the request fails; no room message arrives.
package com.taobao.taolive.sdk.core;

import com.alibaba.fastjson.JSON;
import com.taobao.tao.remotebusiness.IRemoteListener;
import com.taobao.tao.remotebusiness.MtopBusiness;
import com.taobao.taolive.sdk.core.callback.StatusChangeListener;
import com.taobao.taolive.sdk.model.LiveDataModel;
import com.taobao.taolive.sdk.model.message.MessageFilter;
import com.taobao.taolive.sdk.model.message.MessageListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;

public class VideoEngine {
    public static final String API_NAME = "taolive.sdk.VideoEngine.start";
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
        notifyStatus(0, null);
        requestRoom(mLiveId, mUserId, LiveDataModel.class, this::notifyStatus);
    }

    /** Asks for the room and reports 1 with the answer's data parsed as {@code type}, or 2; LiveRoomManager's too. */
    static void requestRoom(String liveId, String userId, Class<?> type, StatusChangeListener report) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("liveId", liveId);
        params.put("userId", userId);
        request(API_NAME, params, type, report);
    }

    /**
     * Sends the params to the api through the mtop stand-in and reports 1 with the answer's data parsed as
     * {@code type}, or 2 when it fails or holds no data; the chat-room request's too.
     */
    public static void request(String api, Map<String, String> params, final Class<?> type, final StatusChangeListener report) {
        MtopRequest request = new MtopRequest();
        request.setApiName(api);
        request.setVersion("1.0");
        request.setData(new JSONObject(params).toString());
        MtopBusiness.build(request).registerListener(new IRemoteListener() {
            @Override
            public void onSuccess(int requestType, MtopResponse response, BaseOutDo outDo, Object context) {
                JSONObject data = response.getDataJsonObject();
                if (data == null) {
                    report.onStatusChange(2, null);
                } else {
                    report.onStatusChange(1, JSON.parseObject(data.toString(), type));
                }
            }

            @Override
            public void onError(int requestType, MtopResponse response, Object context) {
                report.onStatusChange(2, null);
            }
        }).startRequest();
    }

    private void notifyStatus(int status, Object data) {
        for (StatusChangeListener listener : new ArrayList<>(mStatusListeners)) {
            listener.onStatusChange(status, data);
        }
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
