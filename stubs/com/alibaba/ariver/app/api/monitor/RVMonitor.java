// Stand-in for the mini-app container's monitor interface (com.alibaba.ariver.app.api.monitor):
// flow, error and behaviour events. The default implementation writes them to the log.
package com.alibaba.ariver.app.api.monitor;

import android.util.Log;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;

import java.util.Map;

/**
 * In this stub, events only go to the Android log: error leaves out the page and ext map, and
 * behavior leaves out the page and the third map.
 */
@DefaultImpl("com.alibaba.ariver.app.api.monitor.RVMonitor$LogMonitor")
public interface RVMonitor extends Proxiable {

    void flowLog(String event, String message, String module, String appId, String url, Map<String, ?> data);

    void errorLog(String event, String message, String module, String appId, String url, Map<String, ?> data);

    void error(Page page, String event, String code, String message, Map<String, ?> ext, Map<String, ?> data);

    void behavior(Page page, String event, Map<String, ?> param1, Map<String, ?> param2, Map<String, ?> param3);

    class LogMonitor implements RVMonitor {
        private static final String TAG = "RVMonitor";

        @Override
        public void flowLog(String event, String message, String module, String appId, String url, Map<String, ?> data) {
            Log.i(TAG, "flow " + event + " " + module + " " + appId + " " + url + ": " + message + " " + data);
        }

        @Override
        public void errorLog(String event, String message, String module, String appId, String url, Map<String, ?> data) {
            Log.e(TAG, "error " + event + " " + module + " " + appId + " " + url + ": " + message + " " + data);
        }

        @Override
        public void error(Page page, String event, String code, String message, Map<String, ?> ext, Map<String, ?> data) {
            Log.e(TAG, "error " + event + " " + code + ": " + message + " " + data);
        }

        @Override
        public void behavior(Page page, String event, Map<String, ?> param1, Map<String, ?> param2, Map<String, ?> param3) {
            Log.i(TAG, "behavior " + event + " " + param1 + " " + param2);
        }
    }
}
