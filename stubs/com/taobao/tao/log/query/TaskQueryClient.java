// Stand-in for the remote log SDK's task query client (com.taobao.tao.log.query.TaskQueryClient): the task,
// trace-status and task-answer calls go through the mtop stand-in with the SDK's own request objects; the
// queries hand back the answer's data object as JSON text, or null when nothing answers.
package com.taobao.tao.log.query;

import android.content.Context;

import org.json.JSONObject;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;

public class TaskQueryClient {
    private static TaskQueryClient instance;
    private final Context context;
    private final String ttid;

    private TaskQueryClient(Context context, String ttid) {
        this.context = context;
        this.ttid = ttid;
    }

    /**
     * Only the first call's context and ttid are kept; later arguments are ignored.
     */
    public static synchronized TaskQueryClient getInstance(Context context, String ttid) {
        if (instance == null) {
            instance = new TaskQueryClient(context, ttid);
        }
        return instance;
    }

    public String queryTaskInfo(String appVersion, String appKey, String data) {
        GetTaskRequest request = new GetTaskRequest();
        request.setAppVersion(appVersion);
        request.setAppKey(appKey);
        request.setData(data);
        return dataOf(send(request));
    }

    public String queryTraceStatusInfo(String appVersion, String appKey, String deviceInfo) {
        TaskStatusRequest request = new TaskStatusRequest();
        request.setAppVersion(appVersion);
        request.setAppKey(appKey);
        request.setData(deviceInfo);
        return dataOf(send(request));
    }

    public void responseTask(String appVersion, String appKey, String data, MtopCallback.MtopFinishListener listener) {
        PutTaskResRequest request = new PutTaskResRequest();
        request.setAppVersion(appVersion);
        request.setAppKey(appKey);
        request.setData(data);
        Mtop.instance(context, ttid).build(request, ttid).addListener(listener).asyncRequest();
    }

    private MtopResponse send(IMTOPDataObject request) {
        return Mtop.instance(context, ttid).build(request, ttid).syncRequest();
    }

    /**
     * A null or unsuccessful response, or one without a data object, yields null; otherwise the
     * caller gets the data object's JSON text.
     */
    private static String dataOf(MtopResponse response) {
        if (response == null || !response.isApiSuccess()) {
            return null;
        }
        JSONObject data = response.getDataJsonObject();
        return data == null ? null : data.toString();
    }
}
