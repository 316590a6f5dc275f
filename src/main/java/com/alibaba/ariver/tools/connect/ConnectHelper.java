/*
 * Fetches the WebSocket server URL over HTTP and runs the handshake over an open WebSocketWrapper,
 * each as a blocking call with a bounded wait. requestWebSocketServerUrlSync runs
 * getWebSocketServerUrl on the NETWORK executor and waits on the one-count latch of a
 * ServerUrlHolder. requestHandshakeSync registers a one-shot HANDSHAKE listener, sends the request
 * and waits on the latch of a HandshakeHolder that the listener fills. The holders are the only
 * state shared between the waiting thread and the callback thread, and each call creates its own.
 */
package com.alibaba.ariver.tools.connect;

import android.os.SystemClock;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import app.websocket2.WebSocketListener;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import message.HandshakeRequest;
import message.ParsedResponse;

@Keep
public class ConnectHelper {

    private static final String LOG_TAG = "RVTools_ConnectHelper";

    /**
     * Returns "" when any step throws, since the catch keeps the initial value; a successful read
     * gives whatever the webSocketUrl key of the JSON body holds.
     */
    private static String getWebSocketServerUrl() {
        String webSocketUrl = "";
        HttpURLConnection httpUrlConnection = null;
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            URL url = new URL("https://devtools-gateway.example/ry");
            httpUrlConnection = (HttpURLConnection) url.openConnection();
            httpUrlConnection.setRequestMethod("GET");
            // The 4000 ms connect timeout is longer than the 3000 ms that
            // requestWebSocketServerUrlSync waits, so a slow connect leaves that caller with its
            // empty default.
            httpUrlConnection.setConnectTimeout(4000);
            httpUrlConnection.connect();
            inputStream = httpUrlConnection.getInputStream();
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Reads the whole body in 4096-byte chunks until end of stream before parsing it.
            while ((len = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }
            String resultData = byteArrayOutputStream.toString();
            JSONObject json = JSON.parseObject(resultData);
            webSocketUrl = json.getString("webSocketUrl");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleanup runs on success and failure alike; each resource is released only if it was
            // created before the failure.
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
            if (inputStream != null) {
                IOUtils.closeQuietly(inputStream);
            }
            if (byteArrayOutputStream != null) {
                IOUtils.closeQuietly(byteArrayOutputStream);
            }
        }
        return webSocketUrl;
    }

    @Nullable
    public static ParsedResponse requestHandshakeSync (final WebSocketWrapper webSocketWrapper,
                                                 HandshakeRequest request, long timeout) {
        //store the response
        final HandshakeHolder holder = new HandshakeHolder();
        // The listener is registered before the request is sent, so a reply that arrives right
        // after sendMessage still finds it.
        webSocketWrapper.registerResponseHandler(MessageType.HANDSHAKE, new WebSocketListener() {
            @Override
            public void onWebSocketClose() {
            }

            @Override
            public void onWebSocketResponse(WebSocketWrapper wrapper, String msg) {
                RVLogger.d(LOG_TAG, "receive handle shake msg = "+msg);
                // Stores the parsed reply before counting down, so the waiting thread sees it once
                // await returns.
                holder.response = ParsedResponse.parseFrom(msg);
                holder.latch.countDown();
            }

            //for just get the handshake response once, we won't keep the handler
            @Override
            public boolean needKeep() {
                return false;
            }
        });
        String msg = request.toJsonString();
        RVLogger.d(LOG_TAG, "handshake request= "+msg);
        try {
            // sendMessage throws IllegalStateException when the session is closed; it is not
            // caught here, but the finally block still runs.
            webSocketWrapper.sendMessage(msg);
            //wait for the response
            holder.latch.await(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException t) {
            RVLogger.e(LOG_TAG, "handleShake timeout, error msg:", t);
        } finally {
            // Removes every HANDSHAKE listener, not only this one, so a reply that comes after the
            // timeout finds no handler and is logged as unknown.
            webSocketWrapper.removeAllResponseHandler(MessageType.HANDSHAKE);
        }

        // Null when the wait timed out or was interrupted before a reply came, which is why the
        // method is @Nullable.
        return holder.response;
    }

    /**
     * Blocks the caller for at most 3000 ms while the fetch runs on the NETWORK executor; on
     * timeout it returns the holder's "" default while the task keeps running.
     */
    public static String requestWebSocketServerUrlSync() {
        //timeout for 3 seconds
        final long timeout = 3000L;
        long start = SystemClock.elapsedRealtime();

        final ServerUrlHolder holder = new ServerUrlHolder();

        // start a runnable to get the web socket url
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.NETWORK).execute(new Runnable() {
            @Override
            public void run() {
                holder.url = getWebSocketServerUrl();
                holder.latch.countDown();
            }
        });

        try {
            // The boolean from await is not checked because the holder's url is read either way.
            holder.latch.await(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        long end  = SystemClock.elapsedRealtime();
        RVLogger.d(LOG_TAG, "request web socket url cost: " + (end - start) + "ms");
        return holder.url;
    }

    /**
     * Hand-off between the network task and the waiting caller: the latch opens once, after url
     * has been written.
     */
    public static class ServerUrlHolder {
        public CountDownLatch latch = new CountDownLatch(1);
        public String url = "";
    }

    /**
     * The listener writes response before counting down, so response stays null if no reply comes
     * within the wait.
     */
    public static class HandshakeHolder {
        public CountDownLatch latch = new CountDownLatch(1);
        public ParsedResponse response;
    }
}
