/*
 * Wraps one SocketSession for an app, under a session id taken from the creation time in
 * milliseconds, and routes incoming text messages to listeners by MessageType. connectSync creates
 * the session if needed, starts it with rvWebSocketCallback and waits up to 3000 ms for
 * onSocketOpen; sendMessage requires the session to be open. Incoming text is passed to the IO
 * executor, where handleResponse parses its type and calls the listeners registered for it,
 * dropping those whose needKeep returns false. The listener map is static, so all wrapper
 * instances share one set of handlers, and removeAll or disconnect on any wrapper clears them for
 * all.
 */
package com.alibaba.ariver.tools.connect;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.message.MessageType;

import app.websocket2.WebSocketListener;
import app.websocket2.WebSocketSessionFactory;
import message.MessageTypeParser;
import utils.PageUrlUtils;
import app.socket.SocketCallback;
import app.socket.SocketSession;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

@Keep
public class WebSocketWrapper {

    private static final String LOG_TAG = "RVTools_WebSocketWrapper";

    /**
     * Counted down only by onSocketOpen; a latch cannot be reset, so only the first connectSync on
     * this wrapper actually waits for the open.
     */
    private CountDownLatch mSocketOpenCountDownLatch = new CountDownLatch(1);

    // MessageType - response type
    // List<WebSocketListener> - for some type, it has multiple handlers
    private static final Map<MessageType, List<WebSocketListener>> sResponseHandlersMap =
            new ConcurrentHashMap<>();
    private SocketSession webSocketSession;

    private String appId;
    private String sessionId;

    public WebSocketWrapper(String appId) {
        this.appId = appId;
        // The id is fixed for the wrapper's lifetime and passed to every session call, so a
        // reconnect reuses it.
        sessionId = String.valueOf(System.currentTimeMillis());
    }

    private SocketCallback rvWebSocketCallback = new SocketCallback() {

        // Read once when the callback object is built, so a later change in PageUrlUtils does not
        // affect this wrapper.
        public boolean threadControlOpen = PageUrlUtils.isThreadControlOpen();
        public Executor executor;

        @Override
        public void onSocketOpen() {
            // 标记连接为可用状态
            mSocketOpenCountDownLatch.countDown();
            RVLogger.d(LOG_TAG, "threadControlOpen=" + threadControlOpen);
        }

        @Override
        public void onSocketMessage(String msg) {
            // The IO executor is fetched on the first message and reused afterwards.
            if (executor == null) {
                executor = RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.IO);
            }
            // The thread-control start and end calls bracket only the hand-off to the executor,
            // not the handling itself, which runs later on an IO thread.
            if (threadControlOpen) {
                PageUrlUtils.callThreadControlStart();
            }
            final String message = msg;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    RVLogger.d(LOG_TAG, "handle message in executor, msg=" + message);
                    handleResponse(message);
                }
            });

            if (threadControlOpen) {
                PageUrlUtils.callThreadControlEnd();
            }
        }

        @Override
        public void onSocketMessage(byte[] bytes) {

        }

        @Override
        public void onSocketClose() {
            RVLogger.d(LOG_TAG, "onSocketClose");
            // notify the registered response handlers that the connection is closed
            handleWebSocketClose();
        }

        @Override
        public void onSocketError(int code, String msg) {
        }
    };

    /**
     * Messages whose type cannot be parsed are dropped without a log; a parsed type with no
     * registered handler is logged as unknown.
     */
    private void handleResponse(String receivedMsg) {
        MessageType messageType = MessageTypeParser.parseMessageTypeFrom(receivedMsg);
        if (null != messageType) {
            List<WebSocketListener> responseHandlerList = getResponseHandlers(messageType);
            if (null != responseHandlerList && responseHandlerList.size() > 0) {
                // The list is a CopyOnWriteArrayList, so the iterator walks a snapshot and
                // removing a one-shot handler mid-loop neither throws nor skips the next one.
                Iterator<WebSocketListener> iterator = responseHandlerList.iterator();
                while (iterator.hasNext()) {
                    WebSocketListener handler = iterator.next();
                    handler.onWebSocketResponse(this, receivedMsg);
                    // A handler is checked only after its first callback, and one-shot handlers
                    // are then removed from the list.
                    if (!handler.needKeep()) {
                        responseHandlerList.remove(handler);
                    }
                }
            } else {
                RVLogger.e(LOG_TAG, "unknown message: " + receivedMsg);
            }
        }
    }

    /**
     * Calls onWebSocketClose on every registered handler of every type; the handlers stay
     * registered afterwards.
     */
    private void handleWebSocketClose() {
        Iterator<List<WebSocketListener>> iterator = sResponseHandlersMap.values().iterator();
        while (iterator.hasNext()) {
            List<WebSocketListener> group = iterator.next();
            if (group.size() > 0) {
                Iterator<WebSocketListener> handlerIterator = group.iterator();
                while (handlerIterator.hasNext()) {
                    WebSocketListener handler = handlerIterator.next();
                    if (handler != null) {
                        handler.onWebSocketClose();
                    }
                }
            }
        }
    }

    /**
     * Returns after the open callback or after 3000 ms, whichever comes first, without throwing on
     * timeout, so callers check isConnectionOpened to tell the two apart; only an interrupt
     * becomes an IOException.
     */
    public void connectSync(String serverUrl, Map<String, String> extraMap) throws IOException {
        if (webSocketSession == null) {
            webSocketSession = WebSocketSessionFactory.createWebSocketSession(appId);
        }
        webSocketSession.startSocketConnect(serverUrl, sessionId, extraMap, rvWebSocketCallback);
        try {
            mSocketOpenCountDownLatch.await(3000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            throw new IOException(e);
        }
    }

    /**
     * Handlers are cleared even when no session is open.
     */
    public void disconnect() {
        if (isConnectionOpened()) {
            webSocketSession.closeSocketConnect(sessionId);
        }
        removeAll();
    }

    public void registerResponseHandler(@NonNull MessageType messageType, @NonNull WebSocketListener handler) {
        // The lock makes the get-create-put sequence atomic, so two concurrent registrations for a
        // new type cannot each create a list and lose one handler.
        synchronized (sResponseHandlersMap) {
            List<WebSocketListener> responseHandlerList = sResponseHandlersMap.get(messageType);
            if (null == responseHandlerList) {
                responseHandlerList = new CopyOnWriteArrayList<>();
            }
            responseHandlerList.add(handler);
            sResponseHandlersMap.put(messageType, responseHandlerList);
        }
    }

    /**
     * Does nothing when the type or handler is not registered; a list emptied here stays in the
     * map.
     */
    public void removeResponseHandler(@NonNull MessageType residCode, @NonNull WebSocketListener handler) {
        List<WebSocketListener> responseHandlerList = sResponseHandlersMap.get(residCode);
        if (null != responseHandlerList) {
            responseHandlerList.remove(handler);
        }
    }

    /**
     * Throws IllegalStateException rather than queuing when the session is missing or closed, so
     * connectSync must have opened it first.
     */
    public void sendMessage(String message) {
        if (isConnectionOpened()) {
            webSocketSession.sendMessage(sessionId, message);
        } else {
            throw new IllegalStateException("webSocket session is closed");
        }
    }

    public void sendMessage(byte[] bytes) {
        if (isConnectionOpened()) {
            webSocketSession.sendMessage(sessionId, bytes);
        } else {
            throw new IllegalStateException("session is closed");
        }
    }

    public List<WebSocketListener> getResponseHandlers(MessageType messageType) {
        return sResponseHandlersMap.get(messageType);
    }

    /**
     * False before connectSync has created a session; afterwards the session reports the state for
     * this sessionId.
     */
    public boolean isConnectionOpened() {
        return webSocketSession != null && webSocketSession.isOpen(sessionId);
    }

    public void removeAll() {
        sResponseHandlersMap.clear();
    }

    /**
     * Drops the whole list for the type, including handlers whose needKeep returns true.
     */
    public void removeAllResponseHandler(@NonNull MessageType messageType) {
        sResponseHandlersMap.remove(messageType);
    }

}
