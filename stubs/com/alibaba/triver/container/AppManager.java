// Stand-in for the mini-app container's app manager (com.alibaba.triver.container.AppManager): plain;
// nothing runs, so there is nothing to finish and no next process to tell.
package com.alibaba.triver.container;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppManager {
    public static void removeProxyAndFinish(String appId) {
    }

    private static final AppManager INSTANCE = new AppManager();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void sendPrelaunchMsgToNextProcess(Context context, Bundle data) {
        Log.i("MiniApp", "mini-app engine not present, no process to prepare with " + data);
    }

    public void preLaunchProcess(Context context, long delayMillis) {
        Log.i("MiniApp", "mini-app engine not present, no process to pre-launch");
    }

    public void removeFromStack(String appId, boolean finish) {
    }

    public void moveToBackground(String appId) {
    }

    public void moveToForeground(String appId) {
    }

    public static void updateTaskIdByAppId(String appId, int taskId) {
    }
}
