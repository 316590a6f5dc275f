/*
 * Keeps the connection alive by sending a HEARTBEAT message once a full interval passes with no
 * message sent through the RequestDispatcher. The task reschedules itself on the dispatcher
 * thread, so any other send pushes the next heartbeat back. The loop ends when the dispatcher can
 * no longer send, or when terminateHeartbeat removes the pending run.
 */
package com.alibaba.ariver.tools.core;

import android.os.SystemClock;

import androidx.annotation.Keep;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.fastjson.JSONObject;

import message.PooledMessage;

/**
 * 定期给远端发送心跳
 */
@Keep
public class Heartbeat implements Runnable {
    private static final String LOG_TAG = "RVTools_Heartbeat";

    /* 默认 60s 发送一次 */
    private static final long DEFAULT_HEARTBEAT_INTERVAL = 60 * 1000L;

    /**
     * One empty body shared by every heartbeat message.
     */
    private static final JSONObject EMPTY_MESSAGE = new JSONObject();

    private RequestDispatcher mDispatcher;
    private long mHeartbeatInterval;

    public Heartbeat(RequestDispatcher dispatcher) {
        mDispatcher = dispatcher;
        mHeartbeatInterval = DEFAULT_HEARTBEAT_INTERVAL;
    }

    /**
     * Time left before a full interval has passed since the last send; -1 if nothing was sent yet.
     * With a 60000 ms interval and the last send 20000 ms ago, it gives 40000.
     */
    private long calcDistance() {
        long lastMsgSendTime = mDispatcher.getLastMsgSendTime();
        if (lastMsgSendTime <= 0) {
            return -1;
        }
        long currentTime = SystemClock.elapsedRealtime();
        long distanceWithLastMessage = currentTime - lastMsgSendTime;
        return mHeartbeatInterval - distanceWithLastMessage;
    }

    private void sendHeartbeatMessage() {
        PooledMessage heartbeatRequest = PooledMessage.obtain(MessageType.HEARTBEAT, EMPTY_MESSAGE);
        RVLogger.d(LOG_TAG, "client send heartbeat: " + heartbeatRequest.toJSONString());
        mDispatcher.dispatchRequest(heartbeatRequest);
    }

    @Override
    public void run() {
        // Returning without rescheduling ends the heartbeat loop.
        if (!canDispatchRequest()) {
            RVLogger.d(LOG_TAG, "canDispatchRequest=false");
            return;
        }
        long distance = calcDistance();
        RVLogger.d(LOG_TAG, "distance: " + distance);
        boolean needSendMessage = distance <= 0;
        if (needSendMessage) {
            sendHeartbeatMessage();
        }
        // Distance 40000: no send, rerun in 40000. Distance -5000: send, rerun in 55000. Distance
        // -1: send, rerun in 59999.
        long nextTriggerTime = distance <= 0 ? distance + mHeartbeatInterval : distance;
        // A delayed message records a future send time, which can push the distance past the
        // interval, so the wait is capped at one interval.
        if (nextTriggerTime > mHeartbeatInterval) {
            nextTriggerTime = mHeartbeatInterval;
        }
        mDispatcher.dispatchRunnable(this, nextTriggerTime);
    }

    /**
     * 设置心跳时间间隔，如果间隔<=0则实应用默认心跳间隔
     * @param interval：毫秒
     */
    public void setHeartbeatInterval(long interval) {
        if (interval <= 0) {
            mHeartbeatInterval = DEFAULT_HEARTBEAT_INTERVAL;
        } else {
            mHeartbeatInterval = interval;
        }
    }

    private boolean canDispatchRequest() {
        return mDispatcher != null && mDispatcher.canDispatchRequest();
    }

    /**
     * 启动心跳任务
     */
    public void startHeartbeat() {
        mDispatcher.dispatchRunnable(this, mHeartbeatInterval);
    }

    /**
     * 终止心跳任务
     */
    public void terminateHeartbeat() {
        mDispatcher.removeRunnable(this);
    }
}
