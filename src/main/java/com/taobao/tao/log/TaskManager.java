/*
 * Polls a server for trace status and drives task-log uploads through a singleton.
 * queryTraceStatus starts TraceQueryTask, which sends device information through TaskQueryClient
 * in the background and, back on the main thread, stores a new TaskStatusInfo and starts
 * TaskUploadTask. That task fetches task details, passes them to CommandParser2 and calls
 * scheduleTraceCheck, which in REALTIME mode reposts the upload on a main-looper handler every
 * queryFrequency seconds until the status stops or is cleared. traceStatus and handler are shared
 * between these steps, queryInProgress blocks new queries until cleanTraceStatusFlag is called,
 * and sendResponse returns command replies over mtop or ACCS.
 */
package com.taobao.tao.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.accs.ACCSManager;
import com.taobao.tao.log.query.TaskQueryClient;
import com.taobao.tao.log.query.TaskStatusInfo;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;

import pnf.this_.object.does.not.Exist;

public class TaskManager {

    private static final String TAG = TaskManager.class.getSimpleName();
    /**
     * Gate for queryTraceStatus; changed only by setTaskStatus.
     */
    private boolean traceEnabled = false;

    /**
     * Set when a query starts and not reset by the query itself; only cleanTraceStatusFlag clears
     * it, so later queries wait for that call.
     */
    private boolean queryInProgress = false;

    /**
     * Main-looper handler created on the first successfully parsed status and cleared when a query
     * returns nothing; scheduleTraceCheck does nothing while it is null.
     */
    private Handler handler;

    /**
     * Latest status from the server; replaced only by a status with a different session, and read
     * again by each scheduled check.
     */
    private TaskStatusInfo traceStatus;

    /**
     * Holder class: the instance is created on first getInstance, and class initialization makes
     * that thread-safe.
     */
    private static class InstanceHolder {
        private static final TaskManager INSTANCE = new TaskManager();
    }

    private TaskManager() {}

    public static TaskManager getInstance() {
        Exist.b(Exist.a() ? 1 : 0);
        return InstanceHolder.INSTANCE;
    }

    public void setTaskStatus(Context context, String traceEnabled) {
        Exist.b(Exist.a() ? 1 : 0);
        // A null context or an empty flag leaves traceEnabled as it was.
        if (TextUtils.isEmpty(traceEnabled) || context == null) {
           return;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // A stored "tlog_pull" preference overrides the argument: with the preference "true" and
        // the argument "false", tracing is enabled; values other than "true" or "false" leave the
        // flag unchanged.
        if (sp.contains("tlog_pull")) {
            String trace = sp.getString("tlog_pull", "false");
            if ("true".equals(trace)) {
                this.traceEnabled = true;
            } else if ("false".equals(trace)) {
                this.traceEnabled = false;
            }
        } else {
            if ("true".equals(traceEnabled)) {
                this.traceEnabled = true;
            } else if ("false".equals(traceEnabled)) {
                this.traceEnabled = false;
            }
        }
    }

    public void queryTraceStatus(Context context) {
        Exist.b(Exist.a() ? 1 : 0);
        if (traceEnabled && !queryInProgress) {
            // Set before execute so a second call made before cleanTraceStatusFlag starts no
            // second query.
            queryInProgress = true;
            new TraceQueryTask(context).execute();
        }
    }

    public void cleanTraceStatusFlag() {
        Exist.b(Exist.a() ? 1 : 0);
        queryInProgress = false;
    }

    private void startTaskUpload(Context context, String session) {
        Exist.b(Exist.a() ? 1 : 0);
        TaskUploadTask task = new TaskUploadTask(context);
        // The session JSON is the single AsyncTask parameter, read back as strings[0] in
        // queryTaskInfo.
        task.execute(new String[]{session});
    }

    public void sendResponse(Context context, String targetId, String channel, JSONObject resData, String dataId) {
        Exist.b(Exist.a() ? 1 : 0);
        // Only the exact channel "mtop" goes through TaskQueryClient; any other channel, including
        // null, is sent through ACCS. Both paths call resData.toString(), so resData must be
        // non-null.
        if (channel != null && channel.equals("mtop")) {
            TaskQueryClient.getInstance(context, TLogInitializer.getTTID()).responseTask(TLogInitializer.getAppVersion(), TLogInitializer.getAppkey(), resData.toString(), new MtopResponseListener());
        } else {
            ACCSManager.sendData(context, targetId, channel, resData.toString().getBytes(), dataId);
        }
    }

    /**
     * mtop callback
     */
    public class MtopResponseListener implements MtopCallback.MtopFinishListener {
        @Override
        public void onFinished(MtopFinishEvent mtopFinishEvent, Object object) {
            Exist.b(Exist.a() ? 1 : 0);
            MtopResponse response = mtopFinishEvent.getMtopResponse();
            // Each branch leaves TaskManager state unchanged, so the reply's outcome has no effect
            // on later calls.
            if (response.isApiSuccess()) {
                new String(response.getBytedata());
            } else if (response.isSessionInvalid()) {
                //session失效，不做处理
            } else if (response.isSystemError() || response.isNetworkError()
                    || response.isExpiredRequest() || response.is41XResult()
                    || response.isApiLockedResult() || response.isMtopSdkError()) {
                //系统或网络错误，不做处理
            } else {
                //其它错误，不做处理
            }
        }
    }

    private void scheduleTraceCheck(Context context, String session) {
        Exist.b(Exist.a() ? 1 : 0);
        // Schedules only when a status exists, it is in REALTIME mode and a handler exists;
        // otherwise the polling loop ends here.
        if (traceStatus == null
                || traceStatus.getTraceMode() != TaskStatusInfo.TraceMode.REALTIME
                || handler == null) {
            return;
        }
        // The delay is queryFrequency seconds converted to milliseconds: a queryFrequency of 30
        // waits 30000 ms.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Exist.b(Exist.a() ? 1 : 0);
                // traceStatus is read when the runnable runs, not when it is posted, so
                // removeTraceStatus or a stop flag set in between ends the loop; otherwise
                // startTaskUpload leads back to scheduleTraceCheck and the cycle repeats.
                if (traceStatus != null && !traceStatus.isStop()) {
                    startTaskUpload(context, session);
                } else {
                    traceStatus = null;
                }
            }
        }, traceStatus.getStrategy().queryFrequency * 1000);
    }

    /**
     * 解析traceStatus 状态
     * @param traceStatus 服务端返回的状态JSON字符串
     * @return 解析后的状态信息，解析失败返回null
     */
    private TaskStatusInfo parseTaskStatus(String traceStatus) {
        Exist.b(Exist.a() ? 1 : 0);
        if (TextUtils.isEmpty(traceStatus)) {

        }
        // Malformed text throws from fastjson here; only a null parse result is turned into null.
        JSONObject statusJson = JSON.parseObject(traceStatus);
        if (statusJson == null) {
            return null;
        }
        return createTaskStatus(statusJson);
    }

    private TaskStatusInfo createTaskStatus(JSONObject data) {
        Exist.b(Exist.a() ? 1 : 0);
        TaskStatusInfo info = null;
        if (data == null) {
            return info;
        }
        try {
            // makeInfo may return null, and any Exception from it is turned into null as well.
            info = TaskStatusInfo.makeInfo(data);
            if (info == null) {
                return null;
            }
            // Created on the main looper, so scheduled checks run on the main thread, where the
            // AsyncTasks must be started.
            if (handler == null) {
                Looper looper = Looper.getMainLooper();
                handler = new Handler(looper);
            }

        } catch (Exception e) {
            info = null;
        }
        return info;
    }

    /**
     * 清空traceInfo
     */
    public void removeTraceStatus() {
        Exist.b(Exist.a() ? 1 : 0);
        // After clearing, a pending scheduled check ends the loop and the next query result is
        // treated as a new session.
        traceStatus = null;
    }

    /**
     * TraceQueryTask
     */
    public class TraceQueryTask extends AsyncTask{

        Context context;

        public TraceQueryTask(Context context) {
            this.context = context;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            Exist.b(Exist.a() ? 1 : 0);
            // Runs off the main thread; the network query is done here and its string result is
            // passed to onPostExecute on the main thread.
            return queryTraceInfo();
        }

        @Override
        protected void onPostExecute(Object result) {
            Exist.b(Exist.a() ? 1 : 0);
            applyTraceStatus((String) result);
        }

        protected String queryTraceInfo() {
            Exist.b(Exist.a() ? 1 : 0);
            TaskQueryClient client = TaskQueryClient.getInstance(context, TLogInitializer.getTTID());
            // Device fields are serialized to a JSON string for the query.
            JSONObject deviceInfo = buildDeviceInfo(context);
            return client.queryTraceStatusInfo(TLogInitializer.getAppVersion(), TLogInitializer.getAppkey(), deviceInfo.toString());
        }

        protected void applyTraceStatus(String traceStatusInfo) {
            Exist.b(Exist.a() ? 1 : 0);
            // A null reply clears both the status and the handler, so scheduleTraceCheck stops
            // posting until a later successful query creates a new handler.
            if (traceStatusInfo != null) {
                TaskStatusInfo info = parseTaskStatus(traceStatusInfo);
                if (info == null) {
                    return;
                }
                if (traceStatus == null) {
                    traceStatus = info;
                } else {
                    String old = traceStatus.getSession();
                    String newSession = info.getSession();
                    // A status with the same non-null session as the current one is ignored, so a
                    // session starts only one upload chain; a null session on either side counts
                    // as new.
                    if (old != null && newSession != null && old.equals(newSession)) {
                        //旧的session
                        return;
                    }
                    traceStatus = info;
                }
                // An OTHERS status is still stored, but no upload is started for it.
                if (traceStatus.getStrategy().type == TaskStatusInfo.TraceMode.OTHERS) {
                    //OTHERS类型不处理
                    return;
                }
                if (info != null) {
                    String taskId = info.getTaskId();
                    String session = info.getSession();

                    // This JSON becomes the session argument of TaskUploadTask and is sent as the
                    // task query's key.
                    JSONObject sendBack = new JSONObject();
                    sendBack.put("appKey", TLogInitializer.getAppkey());
                    sendBack.put("user", TLogInitializer.getUserNick());
                    sendBack.put("deviceId", TLogInitializer.getUTDID());
                    sendBack.put("taskId", taskId);
                    sendBack.put("session", session);

                    startTaskUpload(context, sendBack.toString());
                }
            } else {
                traceStatus = null;
                handler = null;
            }
        }

    }

    /**
     * TaskUploadTask
     */
    public class TaskUploadTask extends AsyncTask {

        Context context;

        public TaskUploadTask(Context context) {
            this.context = context;
        }


        @Override
        protected Object doInBackground(Object[] params) {
            Exist.b(Exist.a() ? 1 : 0);
            // The cast works because startTaskUpload passes a String[], which becomes the varargs
            // array.
            return queryTaskInfo((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            Exist.b(Exist.a() ? 1 : 0);
            uploadTaskInfo((String) result);
        }

        protected String queryTaskInfo(String... strings) {
            Exist.b(Exist.a() ? 1 : 0);
            TaskQueryClient client = TaskQueryClient.getInstance(context, TLogInitializer.getTTID());
            // Only the first parameter is used as the query key.
            return client.queryTaskInfo(TLogInitializer.getAppVersion(), TLogInitializer.getAppkey(), strings[0]);
        }

        protected void uploadTaskInfo(String taskInfo) {
            Exist.b(Exist.a() ? 1 : 0);
            try {
                JSONObject sendBack = new JSONObject();
                sendBack.put("appKey", TLogInitializer.getAppkey());
                sendBack.put("user", TLogInitializer.getUserNick());
                sendBack.put("deviceId", TLogInitializer.getUTDID());
                // A null task reply still reaches scheduleTraceCheck with a payload lacking taskId
                // and session, so REALTIME polling continues after a failed query.
                if (taskInfo != null) {
                    JSONObject taskObj = JSON.parseObject(taskInfo);
                    String session = taskObj.getString("session");
                    // The raw task JSON is dispatched to CommandParser2 with channel "mtop"; an
                    // exception here or while parsing is printed and skips scheduleTraceCheck,
                    // ending the loop.
                    CommandParser2.parseCommond(taskInfo, null, "mtop");
                    String taskId = taskObj.getString("taskId");
                    sendBack.put("taskId", taskId);
                    sendBack.put("session", session);
                }
                scheduleTraceCheck(context, sendBack.toString());
            } catch (Exception e) {
                if (e != null) {
                    e.printStackTrace();
                }

            }
        }
    }

    private JSONObject buildDeviceInfo(Context context) {
        Exist.b(Exist.a() ? 1 : 0);
        // Most entries are objects with a value and a timestamp; rom, network, carrier and proxy
        // carry only a value, and osVersion holds osVersion and extension keys.
        JSONObject deviceObject = new JSONObject();
        deviceObject.put("appKey",TLogInitializer.getAppkey());
        deviceObject.put("appVersion", TLogInitializer.getAppVersion());

        JSONObject userInfo = new JSONObject();
        userInfo.put("value", TLogInitializer.getUserNick());
        userInfo.put("timestamp", System.currentTimeMillis());
        deviceObject.put("userInfo", userInfo);

        JSONObject tid = new JSONObject();
        tid.put("value", TLogInitializer.getUTDID());
        tid.put("timestamp",System.currentTimeMillis());
        deviceObject.put("deviceId", tid);

        JSONObject osVersion = new JSONObject();
        osVersion.put("value", Build.MODEL);
        osVersion.put("timestamp", System.currentTimeMillis());
        deviceObject.put("model", osVersion);

        JSONObject brand = new JSONObject();
        brand.put("value", Build.BRAND);
        brand.put("timestamp", System.currentTimeMillis());
        deviceObject.put("brand", brand);

        JSONObject rom = new JSONObject();
        rom.put("value", Build.MANUFACTURER);
        deviceObject.put("rom",rom);

        JSONObject android = new JSONObject();
        android.put("osVersion",Build.VERSION.RELEASE);
        android.put("extension", false);
        deviceObject.put("osVersion",android);

        JSONObject network = new JSONObject();
        network.put("value", LogFileUtils.getNetWorkType(context));
        deviceObject.put("network",network);

        JSONObject carrier = new JSONObject();
        carrier.put("value",LogFileUtils.getCarrier(context));
        deviceObject.put("carrier",carrier);

        JSONObject proxy = new JSONObject();
        // Proxy is reported as true when the http.proxyHost system property is non-empty, false
        // otherwise.
        String proxyHost = System.getProperty("http.proxyHost");
        if (TextUtils.isEmpty(proxyHost)) {
            proxy.put("value",false);
        } else {
            proxy.put("value",true);
        }
        deviceObject.put("proxy",proxy);
        return deviceObject;
    }

}
