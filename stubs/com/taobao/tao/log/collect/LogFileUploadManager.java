// Stand-in for the remote log SDK's upload queue (com.taobao.tao.log.collect.LogFileUploadManager): keeps the
// queued files and report settings; there is no log server, so startUpload sends nothing and ends at once.
package com.taobao.tao.log.collect;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogFileUploadManager {
    private static LogFileUploadManager instance;
    public final List<String> files = new ArrayList<>();
    public Map<String, String> reportParams;
    public JSONObject extData;
    public String type;
    public int uploadsStarted;
    public int uploadsCancelled;

    public static synchronized LogFileUploadManager getInstances(Context context) {
        if (instance == null) {
            instance = new LogFileUploadManager();
        }
        return instance;
    }

    public boolean isUploading() {
        return false;
    }

    public void addFiles(List<String> paths) {
        files.addAll(paths);
    }

    public void setReportParams(HashMap<String, String> params) {
        reportParams = params;
    }

    public void setExtData(JSONObject data) {
        extData = data;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void startUpload() {
        uploadsStarted++;
        Log.i("LogFileUploadManager", "no log server; " + files.size() + " file(s) kept");
    }

    public void cancelUploadTask() {
        uploadsCancelled++;
    }
}
