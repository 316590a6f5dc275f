/*
 * Streams debug telemetry to a socket debug server: API timings, resource loads, errors, stage,
 * perf, startup and system info. All of its state is static and shared. enableIdeDebugInfo sets
 * the flag and loads the blacklist. startConnect then starts a dedicated HandlerThread and, on
 * that thread, builds and connects the socket client. Senders wrap payloads as {type,data},
 * sendEvent adds a messageId envelope on the handler thread, and sendOrQueue either writes to the
 * open socket or buffers until onSocketOpen drains the buffer. A matching disable, a socket error
 * or a close of the current socket tears everything down through releaseResources.
 */
package com.alibaba.garbero.kit.api.idePanel;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import monitor.DebugInfoMonitor;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVKernelUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.garbero.kit.api.proxy.IPerfToolSocketEventProxy;

import java.io.Serializable;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import app.widget.TROrangeController;
import error.ErrorInfo;
import app.utils.GarberoAppUtils;

import socket.IdeSocketClient;
import socket.SocketListener;

public class IDEPanelUtils {
  private static final String TAG = "IDEPanel";
  /**
   * Read without locking by every sender; written only inside the synchronized enable and disable
   * methods, hence volatile.
   */
  public static volatile boolean ideDebugEnabled;
  public static volatile boolean ideDebugPaused;
  /**
   * Only calls that pass this exact name may disable, pause or resume, and isAppPerfDebugEnabled
   * compares app ids against it.
   */
  public static volatile String debugSessionName;
  /**
   * Null until the first loadBlackList; after that it is replaced wholesale, never edited in
   * place.
   */
  public static volatile BlackListConfig blackList;

  /**
   * The socket, thread and handler are created by startDebugThread and startConnect and nulled by
   * releaseResources; startConnect uses the handler's identity to detect that a newer connection
   * attempt or a teardown happened.
   */
  public static IdeSocketClient ideSocket;
  public static HandlerThread ideThread;
  public static Handler ideHandler;
  // Messages produced while the socket is not open yet; flushed once it opens
  public static Queue<String> pendingMessages = new ConcurrentLinkedQueue<>();
  /**
   * Shared sequence for the messageId of heartbeats and events; releaseResources resets it to 0,
   * so numbering restarts with each connection.
   */
  public static final AtomicInteger messageCounter = new AtomicInteger();

  /**
   * The jsapi entries are matched exactly against derived names such as "internalAPI.method" or
   * "render.name"; the resource entries are matched as URL prefixes.
   */
  public static class BlackListConfig implements Serializable {
    public List<String> jsapi;
    public List<String> resource;
  }

  // Sends a heartbeat every 30 seconds while the debug handler exists
  public static class HeartbeatTask implements Runnable {
    @Override
    public void run() {
      Handler handler = getHandler();
      // Once releaseResources nulls the handler, the task does not reschedule itself, which ends
      // the heartbeat loop.
      if (handler != null) {
        try {
          // Removing this instance first keeps at most one pending copy of it on the handler if
          // run is invoked again early.
          handler.removeCallbacks(this);
          sendHeartbeatTick();
          handler.postDelayed(this, 30000L);
        } catch (Throwable throwable) {
          RVLogger.e(TAG, throwable);
        }
      }
    }
  }

  public static synchronized void enableIdeDebugInfo() {
    enableIdeDebugInfo("APP_GLOBAL");
  }

  /**
   * An empty name is ignored. A second enable overwrites the session name without tearing down the
   * previous one. This does not connect; startConnect must be called separately.
   */
  public static synchronized void enableIdeDebugInfo(String sessionName) {
    if (TextUtils.isEmpty(sessionName)) {
      return;
    }
    loadBlackList();
    ideDebugEnabled = true;
    debugSessionName = sessionName;
    DebugInfoMonitor.getInstance().start();
  }

  /**
   * Only the session currently enabled can disable; any other name, or an empty one, is a no-op,
   * so one session cannot shut down another's connection.
   */
  public static synchronized void disableIdeDebugInfo(String sessionName) {
    if (!ideDebugEnabled) {
      return;
    }
    if (TextUtils.isEmpty(sessionName) || !sessionName.equals(debugSessionName)) {
      return;
    }
    ideDebugEnabled = false;
    debugSessionName = null;
    DebugInfoMonitor.getInstance().stop();
    releaseResources();
  }

  /**
   * Returns true only when debugging is on and appId equals the session name; the paused flag does
   * not affect the result.
   */
  public static boolean isAppPerfDebugEnabled(String appId) {
    if (!ideDebugEnabled) {
      return false;
    }
    if (TextUtils.isEmpty(appId) || !appId.equals(debugSessionName)) {
      return false;
    }
    return true;
  }

  /**
   * While paused, the senders drop events instead of queuing them; heartbeats continue because
   * sendHeartbeat does not check this flag.
   */
  public static synchronized void pauseIdeDebugInfo(String sessionName) {
    if (!ideDebugEnabled) {
      return;
    }
    if (TextUtils.isEmpty(sessionName) || !sessionName.equals(debugSessionName)) {
      return;
    }
    ideDebugPaused = true;
  }

  public static synchronized void resumeIdeDebugInfo(String sessionName) {
    if (!ideDebugEnabled) {
      return;
    }
    if (TextUtils.isEmpty(sessionName) || !sessionName.equals(debugSessionName)) {
      return;
    }
    ideDebugPaused = false;
  }

  /**
   * For example wrapMessage("Perf", x) gives {"data":x,"type":"Perf"}, which sendEvent later nests
   * inside its own envelope.
   */
  public static JSONObject wrapMessage(String type, JSONObject data) {
    JSONObject message = new JSONObject();
    message.put("data", data);
    message.put("type", type);
    return message;
  }

  /**
   * An empty config or a parse failure yields a config whose lists are null, which means nothing
   * is filtered.
   */
  public static void loadBlackList() {
    String blackListConfig = TROrangeController.perfDebugBlackList();
    if (TextUtils.isEmpty(blackListConfig)) {
      blackList = new BlackListConfig();
      return;
    }
    try {
      blackList = JSON.parseObject(blackListConfig, BlackListConfig.class);
    } catch (Exception e) {
      RVLogger.w(TAG, "parse black list error", e);
      blackList = new BlackListConfig();
    }
  }

  /**
   * Reports false while debugging is disabled even if a socket object still exists; the local copy
   * keeps a concurrent releaseResources from nulling the field between the check and isOpen.
   */
  public static boolean isSocketOpen() {
    try {
      if (!ideDebugEnabled) {
        return false;
      }
      IdeSocketClient socket = ideSocket;
      if (socket == null) {
        return false;
      }
      return socket.isOpen();
    } catch (Exception e) {
      RVLogger.e(TAG, e);
      return false;
    }
  }

  /**
   * Releasing first closes any earlier socket and thread before new ones are created; events
   * posted before this point were dropped because the handler was null.
   */
  public static synchronized void startDebugThread() {
    try {
      releaseResources();
      ideThread = new HandlerThread("IDE_DEBUG_CONNECT");
      ideThread.start();
      ideHandler = new Handler(ideThread.getLooper());
    } catch (Exception e) {
      RVLogger.e(TAG, e);
    }
  }

  /**
   * Clears the queue, cancels the handler's posted work and quits the thread, then closes the
   * socket. The two try blocks let the socket still close if thread teardown throws.
   */
  public static synchronized void releaseResources() {
    try {
      pendingMessages.clear();
      if (ideHandler != null) {
        ideHandler.removeCallbacksAndMessages(null);
        ideHandler = null;
      }
      if (ideThread != null) {
        ideThread.quitSafely();
        ideThread = null;
      }
    } catch (Exception e) {
      RVLogger.e(TAG, e);
    }
    try {
      if (ideSocket != null) {
        IdeSocketClient socket = ideSocket;
        // The field is nulled before close so that the listener's onSocketClose sees a superseded
        // client and returns instead of calling disable again.
        ideSocket = null;
        socket.close();
      }
    } catch (Exception e) {
      RVLogger.e(TAG, e);
    }
    messageCounter.set(0);
  }

  /**
   * An open socket gets the message directly. Otherwise the message is queued only while debugging
   * is enabled; when disabled it is silently dropped.
   */
  public static void sendOrQueue(String message) {
    if (message == null) {
      return;
    }
    try {
      if (isSocketOpen()) {
        ideSocket.send(message);
        return;
      }
      if (ideDebugEnabled && (ideSocket == null || !ideSocket.isOpen())) {
        pendingMessages.offer(message);
      }
    } catch (Exception e) {
      RVLogger.e(TAG, e);
    }
  }

  /**
   * Heartbeats are skipped, never queued, while the socket is closed; each one still consumes a
   * messageId, giving {"messageId":n,"type":"heartbeat"}.
   */
  public static void sendHeartbeat() {
    if (!isSocketOpen()) {
      return;
    }
    JSONObject heartbeat = new JSONObject();
    heartbeat.put("messageId", messageCounter.getAndIncrement());
    heartbeat.put("type", "heartbeat");
    sendOrQueue(heartbeat.toJSONString());
  }

  /**
   * Runs the send on the debug thread so it is ordered after work already posted there; nothing
   * happens if the handler is gone.
   */
  public static void postToHandler(final String message) {
    if (TextUtils.isEmpty(message)) {
      return;
    }
    Handler handler = getHandler();
    if (handler == null) {
      return;
    }
    handler.post(new Runnable() {
      @Override
      public void run() {
        sendMessage(message);
      }
    });
  }

  /**
   * Needs debugging enabled first. Each call restarts the thread, and the client is built and
   * connected on that new thread, not on the caller's.
   */
  public static synchronized void startConnect(final String sessionName) {
    if (!ideDebugEnabled) {
      return;
    }
    if (TextUtils.isEmpty(sessionName)) {
      return;
    }
    startDebugThread();
    final Handler handler = getHandler();
    if (handler == null) {
      return;
    }
    handler.post(new Runnable() {
      @Override
      public void run() {
        try {
          if (isConnected()) {
            return;
          }
          // The session name is appended directly to the configured base with no separator added.
          String url = TROrangeController.perfDebugSocketUrl() + sessionName;
          // A one-element holder lets the listener compare callbacks against the client it was
          // created for.
          final IdeSocketClient[] client = new IdeSocketClient[1];
          client[0] = new IdeSocketClient(new URI(url), null, new SocketListener() {
            @Override
            public void onSocketOpen() {
              RVLogger.d(TAG, "onSocketOpen");
              GarberoAppUtils.toastInDebugAndRelease("链接IDE调试服务器成功");
              JSONObject connected = new JSONObject();
              connected.put("type", "ClientConnected");
              // Goes through sendEvent, so it is posted to the handler and receives the next
              // messageId.
              sendEvent(connected);
              if (getHandler() != null) {
                // The first heartbeat fires 30 seconds after the socket opens and then repeats
                // every 30 seconds.
                getHandler().postDelayed(new HeartbeatTask(), 30000L);
              }
              // Queued strings are already complete envelopes; each is re-posted through the
              // handler and sendOrQueue. If the socket closes mid-drain, the loop stops and the
              // rest stays queued.
              while (getPendingMessages() != null && getPendingMessages().size() > 0) {
                if (getSocket() != null && getSocket().isOpen()) {
                  enqueueMessage((String) getPendingMessages().poll());
                } else {
                  break;
                }
              }
            }

            @Override
            public void onSocketMessage(String message) {
              RVLogger.d(TAG, "onSocketMessage : " + message);
              if (TextUtils.isEmpty(message)) {
                return;
              }
              try {
                JSONObject messageJson = JSON.parseObject(message);
                if (messageJson == null) {
                  return;
                }
                JSONObject data = messageJson.getJSONObject("data");
                if (data == null) {
                  return;
                }
                if (data.getString("type") == null) {
                  return;
                }
                String type = data.getString("type");
                IPerfToolSocketEventProxy perfToolSocketEventProxy = RVProxy.get(IPerfToolSocketEventProxy.class);
                if (perfToolSocketEventProxy == null) {
                  return;
                }
                if ("commitAppLaunchStat".equals(type)) {
                  perfToolSocketEventProxy.onCommitAppLaunchStat();
                } else if ("clearUcHttpCache".equals(type)) {
                  perfToolSocketEventProxy.onClearUcHttpCache();
                }
              } catch (Throwable throwable) {
                RVLogger.e(TAG, throwable);
              }
            }

            @Override
            public void onSocketError(String error) {
              // Any socket error disables the current session, which releases the thread, the
              // queue and the socket.
              RVLogger.e(TAG, "onSocketError : " + error);
              GarberoAppUtils.toastInDebugAndRelease("链接IDE调试服务器出错 ：" + error);
              disableIdeDebugInfo(getSessionName());
            }

            @Override
            public void onSocketClose() {
              RVLogger.d(TAG, "onSocketClose");
              // Closes from a client that is no longer current, including one closed by
              // releaseResources, are ignored.
              if (client[0] != getSocket()) {
                return;
              }
              // Closing the current socket has the same effect as an error, so nothing here
              // reconnects after a dropped connection.
              disableIdeDebugInfo(getSessionName());
            }

            @Override
            public void onSocketMessage(ByteBuffer message) {
              RVLogger.d(TAG, "onSocketMessageByteBuffer");
            }
          });
          // If a disable or a newer startConnect ran while the client was being built, the flag is
          // off or the handler differs; the stale client is then neither installed nor connected.
          synchronized (IDEPanelUtils.class) {
            if (!ideDebugEnabled || getHandler() != handler) {
              return;
            }
            setSocket(client[0]);
            GarberoAppUtils.toastInDebugAndRelease("开始链接IDE调试服务器");
            getSocket().connectWithSSL();
          }
        } catch (Exception e) {
          RVLogger.e(TAG, e);
        }
      }
    });
  }

  /**
   * Filtered by resource URL prefix. timeCost is resTime minus reqTime: for example 1500 and 1200
   * give 300.
   */
  public static void sendResourceData(String url, int statusCode, long reqTime, long resTime, long dataSize) {
    if (!ideDebugEnabled || ideDebugPaused) {
      return;
    }
    if (TextUtils.isEmpty(url)) {
      return;
    }
    if (blackList != null) {
      if (blackList.resource != null && blackList.resource.size() > 0) {
        for (String uri : blackList.resource) {
          if (url.startsWith(uri)) {
            return;
          }
        }
      }
    }
    JSONObject cost = new JSONObject();
    cost.put("url", url);
    cost.put("statusCode", statusCode);
    cost.put("requestTime", reqTime);
    cost.put("responseTime", resTime);
    cost.put("timeCost", resTime - reqTime);
    cost.put("dataSize", dataSize);
    sendEvent(wrapMessage("Resource", cost));
  }

  public static void sendApiTimeCost(String apiName, long timecost, JSONObject params, JSONObject result, boolean sync,
      long startTime, long endTime, String type) {
    if (!ideDebugEnabled || ideDebugPaused) {
      return;
    }

    if (blackList != null) {
      if (blackList.jsapi != null && blackList.jsapi.size() > 0) {
        String checkApiName;
        // For example internalAPI with method "foo" is checked as "internalAPI.foo", and type
        // "render" with apiName "x" as "render.x". The internalAPI rule wins when both apply.
        if ("internalAPI".equals(apiName) && params != null && params.containsKey("method")) {
          checkApiName = "internalAPI." + params.getString("method");
        } else if ("render".equals(type)) {
          checkApiName = "render." + apiName;
        } else {
          checkApiName = apiName;
        }
        if (blackList.jsapi.contains(checkApiName)) {
          return;
        }
      }
    }

    JSONObject jsapi = new JSONObject();
    jsapi.put("apiName", apiName);
    jsapi.put("timeCost", timecost);
    jsapi.put("isSync", sync);
    jsapi.put("param", params);
    jsapi.put("retData", result);
    jsapi.put("startTime", startTime);
    jsapi.put("endTime", endTime);
    jsapi.put("source", type);
    sendEvent(wrapMessage("Api", jsapi));
  }

  public static void sendStageEvent(String stage, String info) {
    if (!ideDebugEnabled || ideDebugPaused) {
      return;
    }
    try {
      long timestamp = System.currentTimeMillis();
      JSONObject stageInfo = new JSONObject();
      stageInfo.put("stage", stage);
      stageInfo.put("info", info);
      stageInfo.put("time", timestamp);
      sendEvent(wrapMessage("stageInfo", stageInfo));
    } catch (Exception e) {
      RVLogger.e(TAG, e);
    }
  }

  public static void sendError(ErrorInfo errorInfo) {
    if (!ideDebugEnabled || ideDebugPaused) {
      return;
    }
    if (errorInfo == null) {
      return;
    }
    // Only these two error types are forwarded; a null aggregation code or detail is sent as an
    // empty string.
    if (!"RV_JSAPI_RESULT_ERROR".equals(errorInfo.errorType) && !"RV_JSFRAMEWORK_ERROR".equals(errorInfo.errorType)) {
      return;
    }
    long currentTimeMillis = System.currentTimeMillis();
    JSONObject errObj = new JSONObject();
    errObj.put("errorType", errorInfo.errorType);
    errObj.put("errorCode", null == errorInfo.errorAggregationCode ? "" : errorInfo.errorAggregationCode);
    errObj.put("errorMsg", null == errorInfo.errorDetail ? "" : errorInfo.errorDetail);
    errObj.put("timeStamp", currentTimeMillis);
    Map<String, String> args = errorInfo.args;
    if (args != null && args.size() > 0) {
      try {
        // Only non-empty appId, pluginId and url are copied, and commonInfo is stored as a JSON
        // string, not a nested object. A parse failure is logged, and extraInfo is still attached
        // below.
        if (!TextUtils.isEmpty(errorInfo.args.get("commonDatas"))) {
          String commonDatas = errorInfo.args.get("commonDatas");
          JSONObject commonJsonObj = JSON.parseObject(commonDatas);
          if (commonJsonObj != null) {
            JSONObject commonInfo = new JSONObject();
            String appId = commonJsonObj.getString("appId");
            String pluginId = commonJsonObj.getString("pluginId");
            String url = commonJsonObj.getString("url");
            if (!TextUtils.isEmpty(appId)) {
              commonInfo.put("appId", appId);
            }
            if (!TextUtils.isEmpty(pluginId)) {
              commonInfo.put("pluginId", pluginId);
            }
            if (!TextUtils.isEmpty(url)) {
              commonInfo.put("url", url);
            }
            errObj.put("commonInfo", commonInfo.toJSONString());
          }
        }
      } catch (Throwable throwable) {
        RVLogger.e(TAG, throwable);
      }
      if (!TextUtils.isEmpty(errorInfo.args.get("extDatas"))) {
        errObj.put("extraInfo", errorInfo.args.get("extDatas"));
      }
    }
    sendEvent(wrapMessage("Error", errObj));
  }

  public static void sendPerfInfo(JSONObject perfInfo) {
    if (!ideDebugEnabled || ideDebugPaused) {
      return;
    }
    if (perfInfo == null) {
      return;
    }
    sendEvent(wrapMessage("Perf", perfInfo));
  }

  public static void sendStarterMonitorData(String stageJsonArray) {
    if (!ideDebugEnabled || ideDebugPaused) {
      return;
    }
    try {
      // A parse failure is logged and nothing is sent.
      JSONObject object = JSON.parseObject(stageJsonArray);
      sendEvent(wrapMessage("startUpModel", object));
    } catch (Exception e) {
      RVLogger.e(TAG, e);
    }
  }

  public static void sendBriveRixData(String briveRixData, String url, long pageModelNavCost) {
    if (!ideDebugEnabled || ideDebugPaused) {
      return;
    }
    try {
      // If parsing yields null, the put throws and is caught and logged, so no event is sent;
      // pageStartCost is added only when positive.
      JSONObject object = JSON.parseObject(briveRixData);
      object.put("pageUrl", url);
      if (pageModelNavCost > 0) {
        object.put("pageStartCost", pageModelNavCost);
      }
      sendEvent(wrapMessage("pageStartModel", object));
    } catch (Exception e) {
      RVLogger.e(TAG, e);
    }
  }

  public static void sendSystemInfo(String appName, String appxVersion) {
    if (!ideDebugEnabled || ideDebugPaused) {
      return;
    }
    JSONObject systemInfo = new JSONObject();
    // Brand and model are joined with one space, for example "Acme X1".
    systemInfo.put("deviceModel", Build.BRAND + " " + Build.MODEL);
    systemInfo.put("osVersion", Build.VERSION.RELEASE);
    systemInfo.put("clientVersion", RVKernelUtils.getClientVersion());
    systemInfo.put("appxVersion", appxVersion);
    systemInfo.put("appName", appName);
    systemInfo.put("platform", "Android");
    sendEvent(wrapMessage("SystemInfo", systemInfo));
  }

  public static boolean isConnected() {
    return isSocketOpen();
  }

  public static IdeSocketClient getSocket() {
    return ideSocket;
  }

  public static IdeSocketClient setSocket(IdeSocketClient sockect) {
    ideSocket = sockect;
    return sockect;
  }

  public static Handler getHandler() {
    return ideHandler;
  }

  public static Queue getPendingMessages() {
    return pendingMessages;
  }

  public static void enqueueMessage(String msg) {
    postToHandler(msg);
  }

  public static String getSessionName() {
    return debugSessionName;
  }

  /**
   * The messageId is assigned on the debug thread at run time, so IDs follow handler execution
   * order. The result looks like {"messageId":n,"type":"send","data":{"data":...,"type":"Api"}}.
   * Events are dropped while there is no handler.
   */
  public static void sendEvent(final JSONObject eventWrapper) {
    if (eventWrapper == null) {
      return;
    }
    Handler handler = getHandler();
    if (handler == null) {
      return;
    }
    handler.post(new Runnable() {
      @Override
      public void run() {
        JSONObject json = new JSONObject();
        json.put("messageId", getMessageCounter().getAndIncrement());
        json.put("type", "send");
        json.put("data", eventWrapper);
        sendMessage(json.toJSONString());
      }
    });
  }

  public static AtomicInteger getMessageCounter() {
    return messageCounter;
  }

  public static void sendMessage(String message) {
    sendOrQueue(message);
  }

  public static void sendHeartbeatTick() {
    sendHeartbeat();
  }
}
