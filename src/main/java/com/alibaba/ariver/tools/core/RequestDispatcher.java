/*
 * Runs outgoing work on one background HandlerThread. Messages are sent over the WebSocketWrapper
 * and Runnables run on that thread, each after an optional delay. The estimated send time of the
 * latest message is stored for Heartbeat. After quit, new dispatches are ignored and
 * canDispatchRequest returns false.
 */
package com.alibaba.ariver.tools.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import androidx.annotation.Keep;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.connect.WebSocketWrapper;

import message.PooledMessage;

import java.util.concurrent.atomic.AtomicLong;

@Keep
class RequestDispatcher {

    private static final String TAG = "RVTools_dispatcher";

    /** 异步线程 */
    private HandlerThread mHandlerThread = new HandlerThread("RequestDispatcher");
    /** 连接的客户端 */
    private WebSocketWrapper mClient;
    /** 用于该线程下消息处理 */
    private Handler mHandler;
    /** 退出 标志位*/
    private volatile boolean mIsQuit;
    /** 上次发送消息的时间戳 */
    private AtomicLong mLastMsgSendTime;

    public RequestDispatcher(WebSocketWrapper client) {
        // The thread must start before getLooper, which returns null for an unstarted thread and
        // otherwise waits until its looper exists.
        mHandlerThread.start();
        mClient = client;
        mHandler = new Handler(mHandlerThread.getLooper());
        mIsQuit = false;
        // Zero means nothing has been sent; Heartbeat treats any value of zero or less this way.
        mLastMsgSendTime = new AtomicLong(0L);
    }

    public boolean canDispatchRequest() {
        // True only while the connection is open and quit has not been called.
        boolean hasClient = mClient != null && mClient.isConnectionOpened();
        return hasClient && !isQuit();
    }

    /**
     * 异步派发消息
     * @param request 消息体
     */
    public void dispatchRequest(PooledMessage request) {
        dispatchRequest(request, 0L);
    }

    /**
     * 异步派发可执行任务
     * @param runnable 可执行任务
     * @param delay 延后多少ms异步执行
     */
    public void dispatchRunnable(Runnable runnable, long delay) {
        if (mIsQuit) {
            RVLogger.d(TAG, "dispatcher is quit");
            return;
        }
        if (runnable == null) {
            throw new NullPointerException("runnable is null");
        }
        // If the thread has died, the task is dropped with a log line instead of an exception.
        if (mHandlerThread == null || !mHandlerThread.isAlive()) {
            RVLogger.e(TAG, "HandlerThread was died");
            return;
        }
        mHandler.postDelayed(runnable, delay);
    }

    /**
     * 异步派发消息
     * @param request 消息体
     * @param delay 延后多少ms异步执行
     */
    public void dispatchRequest(final PooledMessage request, long delay) {
        if (mIsQuit) {
            RVLogger.d(TAG, "dispatcher is quit");
            return;
        }
        if (request == null) {
            throw new NullPointerException("request is null");
        }
        if (mHandlerThread == null || !mHandlerThread.isAlive()) {
            RVLogger.e(TAG, "HandlerThread was died");
            return;
        }

        // 这里给 sendTime 赋予一个时间预估
        long delayToSend = delay;
        // Negative delays are clamped to zero.
        if (delayToSend < 0) {
            delayToSend = 0L;
        }
        // Estimated as the current clock plus the delay, e.g. a 2000 ms delay at clock 10000 gives
        // 12000, which can be ahead of the time Heartbeat reads it.
        final long sendTime = SystemClock.elapsedRealtime() + delayToSend;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Rechecked when the task runs, because the connection may close during the delay.
                if (mClient != null && mClient.isConnectionOpened()) {
                    //1. 记录下发送消息的时间
                    mLastMsgSendTime.set(sendTime);
                    // The request is recycled in finally after any send attempt, so callers must
                    // not reuse it once dispatched.
                    try {
                        String jsonStr = request.toJSONString();
                        RVLogger.d(TAG, "request.toJSONString() = " + jsonStr);
                        //2. 发送消息
                        mClient.sendMessage(jsonStr);
                    } catch (Throwable t) {
                        RVLogger.e(TAG, "send message error: " + request.getMessageType(), t);
                    } finally {
                        //3. 回收消息
                        request.recycle();
                    }
                } else {
                    RVLogger.d("client is null or connection is closed");
                }
            }
        }, delayToSend);
    }

    /**
     * 异步派发可执行任务
     * @param runnable 可执行任务
     */
    public void dispatchRunnable(Runnable runnable) {
        dispatchRunnable(runnable, 0L);
    }

    /**
     * 获取上次发送消息的时间
     */
    public long getLastMsgSendTime() {
        return mLastMsgSendTime.get();
    }

    public boolean isQuit() {
        return mIsQuit;
    }

    /**
     * 移除任务
     * @param runnable 正在等待执行的任务
     */
    public void removeRunnable(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // Removes only pending posts of this runnable; a run already in progress is unaffected.
        mHandler.removeCallbacks(runnable);
    }

    public void quit(){
        // Resetting the time makes a later Heartbeat calcDistance treat the link as having sent
        // nothing.
        mLastMsgSendTime.set(0L);
        mIsQuit = true;
        // HandlerThread.quit stops the looper and discards tasks still waiting in its queue.
        mHandlerThread.quit();
        mHandlerThread.quit();
    }
}
