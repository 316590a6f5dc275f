// Stand-in for the mini-app kit's monitor proxy (com.alibaba.triver.kit.api.proxy.IGarberoAppMonitorProxy):
// launch points, stats and alarms go to the log.
package com.alibaba.triver.kit.api.proxy;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import app.galrovan.LaunchPointer;

@DefaultImpl("com.alibaba.triver.kit.api.proxy.IGarberoAppMonitorProxy$Default")
public interface IGarberoAppMonitorProxy extends Proxiable {
    void commitGarberoLaunch(LaunchPointer pointer);

    void trackStat(String stage, LaunchPointer pointer);

    void commitGarberoLaunch(LaunchPointer pointer, String url);

    void commitGarberoPageLaunch(LaunchPointer pointer);

    void trackStat(String module, String point, com.alibaba.fastjson.JSONObject dimensions, com.alibaba.fastjson.JSONObject measures);

    void trackAlarm(boolean success, String module, String point, String errorCode, String errorMsg, String args);

    void trackCounter(String module, String point, int value, String args);

    void commitGarberoJSAPI(LaunchPointer pointer, String api, int error, String result);

    void commitGarbeRoPreloadPerf(LaunchPointer pointer, String type, boolean success, long costTime, int errorCode);

    void commitGarberoResourceCache(com.alibaba.ariver.resource.api.models.AppModel app, String packName, String packInfo,
            boolean isPreload, boolean packStatus, boolean hit);

    void commitGarberoPluginResourceCache(com.alibaba.ariver.resource.api.models.PluginModel plugin, String packName, String packInfo,
            boolean isPreload, boolean needDownload, boolean needInstall);

    class Default implements IGarberoAppMonitorProxy {
        private static final String TAG = "GarberoAppMonitor";

        @Override
        public void commitGarberoLaunch(LaunchPointer pointer) {
            RVLogger.d(TAG, "launch " + pointer);
        }

        @Override
        public void commitGarberoLaunch(LaunchPointer pointer, String url) {
            RVLogger.d(TAG, "launch " + url + " " + pointer);
        }

        @Override
        public void commitGarberoPageLaunch(LaunchPointer pointer) {
            RVLogger.d(TAG, "page launch " + pointer);
        }

        @Override
        public void trackStat(String module, String point, com.alibaba.fastjson.JSONObject dimensions, com.alibaba.fastjson.JSONObject measures) {
            RVLogger.d(TAG, "stat " + module + "/" + point + " " + dimensions + " " + measures);
        }

        @Override
        public void trackStat(String stage, LaunchPointer pointer) {
            RVLogger.d(TAG, "stat " + stage + " " + pointer);
        }

        @Override
        public void trackAlarm(boolean success, String module, String point, String errorCode, String errorMsg, String args) {
            RVLogger.d(TAG, "alarm " + module + "/" + point + (success ? " ok " : " fail " + errorCode + " " + errorMsg + " ") + args);
        }

        @Override
        public void trackCounter(String module, String point, int value, String args) {
            RVLogger.d(TAG, "counter " + module + "/" + point + " +" + value + " " + args);
        }

        @Override
        public void commitGarbeRoPreloadPerf(LaunchPointer pointer, String type, boolean success, long costTime, int errorCode) {
            RVLogger.d(TAG, "preload " + type + (success ? " ok " : " fail " + errorCode + " ") + costTime + "ms " + pointer);
        }

        @Override
        public void commitGarberoResourceCache(com.alibaba.ariver.resource.api.models.AppModel app, String packName, String packInfo,
                boolean isPreload, boolean packStatus, boolean hit) {
            RVLogger.d(TAG, "resource cache " + packName + (hit ? " hit" : " miss") + " packStatus=" + packStatus + " " + packInfo);
        }

        @Override
        public void commitGarberoPluginResourceCache(com.alibaba.ariver.resource.api.models.PluginModel plugin, String packName, String packInfo,
                boolean isPreload, boolean needDownload, boolean needInstall) {
            RVLogger.d(TAG, "plugin resource cache " + packName + " needDownload=" + needDownload + " installed=" + needInstall + " " + packInfo);
        }

        @Override
        public void commitGarberoJSAPI(LaunchPointer pointer, String api, int error, String result) {
            RVLogger.d(TAG, "jsapi " + api + " error=" + error + " " + result + " " + pointer);
        }
    }
}
