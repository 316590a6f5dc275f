// Stand-in for the trace-log adapter of the remote log SDK (com.taobao.tlog.adapter): trace events
// go to the Android log.
package com.taobao.tlog.adapter;

import android.util.Log;

public class AdapterForTraceLog {

    public static void event(String biz, String pageId, String module, long time, String details,
                             String errorCode, String errorMsg, String content) {
        Log.i("TraceLog", biz + "|" + pageId + "|" + module + "|" + time + "|" + errorCode + "|" + errorMsg + "|" + content);
    }
}
