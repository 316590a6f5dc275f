/*
 * Dispatches control messages that arrive over IPC by their code, reading a start token and an app
 * id from the message's data bundle and routing each known code to a task-stack, process, app-open
 * or app-info operation. When a message carries no data, the extras bundle is read instead, so
 * lookups return defaults rather than failing. findTaskId resolves the Android task that hosts an
 * app's activity, first from the app record and then by scanning running tasks. logApmStage
 * appends stage records to a file on external storage from the IDLE executor, and only while a
 * marker file exists.
 */
package app.ipc.server;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.ariver.integration.RVMain;
import com.alibaba.ariver.integration.ipc.server.RVAppRecord;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.taobao.ju.track.util.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.ipc.IpcMessage;
import com.alibaba.ariver.kernel.ipc.IpcMessageHandler;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.h_2;
import com.alibaba.triver.appinfo.core.a_2;
import com.alibaba.triver.appinfo.core.PluginInfoCenter;
import com.alibaba.triver.container.b;
import com.alibaba.triver.utils.CommonUtils;

import app.resource4.AppInfoCenter;
import app.widget.TROrangeController;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ServerIpcCommonHandler implements IpcMessageHandler {

    private static final String TAG = "Garbero:ServerIpcCommonHandler";

    /**
     * Fallback for handleMessage when a message has no data; nothing in this class adds to it, so
     * reads from it give 0 for the token and null for the app id.
     */
    public final Bundle extras = new Bundle();

    /**
     * Returns the task id for the app started with startToken, or -1 when there is no record, no
     * activity class, no ActivityManager, no task list, or no matching task. A task info already
     * held by the record wins over the scan; otherwise the first running task whose top activity
     * class name equals the record's activity class name is chosen, e.g. two tasks where only the
     * second is topped by that class gives the second task's id.
     */
    public final int findTaskId(long startToken) {
        RVAppRecord appRecord = RVMain.getAppRecord(startToken);
        if (appRecord == null) return -1;

        Class<?> runningActivityClz = appRecord.getActivityClz();
        if (runningActivityClz == null) return -1;

        if (appRecord.getRunningTaskInfo() != null) {
            return appRecord.getRunningTaskInfo().id;
        }

        String runningActivityClzName = runningActivityClz.getName();
        ActivityManager am = (ActivityManager) RVProxy.get(RVEnvironmentService.class).getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return -1;

        List<ActivityManager.RunningTaskInfo> taskInfoList = null;
        // Any Throwable from the query is caught, so a failed lookup ends in -1 instead of
        // breaking message handling.
        try {
            taskInfoList = am.getRunningTasks(Integer.MAX_VALUE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (taskInfoList == null) {
            return -1;
        }
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
            // A task without a top activity cannot be compared and is skipped.
            if (taskInfo.topActivity == null) continue;
            if (TextUtils.equals(runningActivityClzName, taskInfo.topActivity.getClassName())) {
                return taskInfo.id;
            }
        }
        return -1;
    }

    /**
     * Does nothing unless the bundle has a "stage" key; the work then runs later on the IDLE
     * executor, so the caller returns at once and every failure is only logged.
     */
    public final void logApmStage(final Bundle bundle) {
        if (bundle != null && bundle.containsKey("stage")) {
            RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.IDLE).execute(new Runnable() {

                @Override
                public void run() {
                    try {
                        // The presence of this marker file switches recording on; without it the
                        // task ends without writing.
                        File file = new File("/data/local/tmp/.apm_online");

                        //  判断file是否存在！
                        if (file.exists()) {
                            String stageStr = bundle.getString("stage");
                            String extraStr = bundle.getString("extra");
                            // An empty stage string ends the task, while extra is optional and
                            // stays null when empty.
                            if (TextUtils.isEmpty(stageStr)) {
                                return;
                            }

                            // stage must parse as a JSON array and extra as a JSON object; a parse
                            // failure is caught by the outer catch and logged.
                            JSONArray stage = JSON.parseArray(stageStr);
                            JSONObject extra = null;
                            if (!TextUtils.isEmpty(extraStr)) {
                                extra = JSON.parseObject(extraStr);
                            }

                            // Each record holds type, the stage array, the extra object or null,
                            // and empty url and pageName values.
                            JSONObject logData = new JSONObject();
                            logData.put("type", "Garbero");
                            logData.put("stage", stage);
                            logData.put("extra", extra);
                            logData.put("url", "");
                            logData.put("pageName", "");

                            // The directory is created on demand and the mkdirs result is not
                            // checked, so a failure only shows up below as a missing file.
                            File cacheFileDir = new File(Environment.getExternalStorageDirectory(), "com.taobao.taobao");
                            if (!cacheFileDir.exists()) {
                                cacheFileDir.mkdirs();
                            }
                            File cacheFile = new File(cacheFileDir, "APM_ONLINE");

                            if (!cacheFile.exists()) {
                                try {
                                    cacheFile.createNewFile();
                                } catch (IOException e) {
                                    RVLogger.e(TAG, "log2TMQ error", e);
                                }
                            }

                            // Checked again because creation above may have failed. The file is
                            // opened in append mode and each record is wrapped in line separators,
                            // so consecutive records end up separated by a blank line.
                            if (cacheFile.exists()) {
                                FileOutputStream outputStream = null;
                                try {
                                    outputStream = new FileOutputStream(cacheFile, true);
                                    String lineSeprator = System.getProperty("line.separator");
                                    outputStream.write(lineSeprator.getBytes());
                                    outputStream.write(logData.toString().getBytes());
                                    outputStream.write(lineSeprator.getBytes());
                                    outputStream.flush();
                                } catch (FileNotFoundException e) {
                                    RVLogger.e(TAG, "log2TMQ error", e);
                                } catch (IOException e) {
                                    RVLogger.e(TAG, "log2TMQ error", e);
                                } finally {
                                    // Closing in finally releases the stream even after a write
                                    // error; a close error is logged only as a warning.
                                    if (outputStream != null) {
                                        try {
                                            outputStream.close();
                                        } catch (IOException e) {
                                            RVLogger.w(Log.getStackTraceString(e));
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        RVLogger.e(TAG, "log2TMQ error", e);
                    }
                }
            });
        }
    }

    @Override
    public void handleMessage(IpcMessage ipcMessage) {
        Message message = ipcMessage.bizMsg;
        Bundle data = message.getData();
        // getData is checked for null here, and extras is used in that case.
        if (data == null) {
            data = extras;
        }
        // Both keys are read for every code; absent keys give 0 and null, which the calls below
        // receive unchanged.
        long startToken = data.getLong("startToken");
        String appId = data.getString("appId");

        switch (message.what) {
            case 1:
                // Code 1: the app counts as main-process unless startParams holds _sub_process
                // whose string form parses as true, e.g. "true", "TRUE" or Boolean.TRUE make it a
                // sub-process, while "1" or "yes" leave it main-process.
                Bundle startParams = (Bundle) BundleUtils.getParcelable(data, "startParams");
                boolean isMainProcess = true;
                if (startParams != null) {
                    Object isSubProcess = startParams.get("_sub_process");
                    if (isSubProcess != null) {
                        isMainProcess = !Boolean.parseBoolean(isSubProcess.toString());
                    }
                }
                // preLaunchProcess is called with 7500L only for a sub-process start.
                if (!isMainProcess) {
                    b.getInstance().preLaunchProcess(RVProxy.get(RVEnvironmentService.class).getApplicationContext(), 7500L);
                }
                // The task id is recorded against appId even when the lookup gave -1.
                int taskId = findTaskId(startToken);
                b.updateTaskIdByAppId(appId, taskId);
                break;
            case 2:
                // Code 2 first removes appId from the stack, then takes one of two paths depending
                // on whether sceneParams is present.
                b.getInstance().removeFromStack(appId, false);
                Bundle sceneParams1 = (Bundle) BundleUtils.getParcelable(data, "sceneParams");
                Bundle startParams1 = (Bundle) BundleUtils.getParcelable(data, "startParams");
                if (sceneParams1 != null) {
                    // With scene params, AppInfoCenter's main-process destroy step runs for a
                    // non-empty appId unless closeAppInfoUpdateOptimization returns true for the
                    // appInfo model held in those params.
                    if (!TROrangeController.closeAppInfoUpdateOptimization((AppModel) sceneParams1.getParcelable("appInfo"))) {
                        if (!TextUtils.isEmpty(appId)) {
                            AppInfoCenter appInfoCenter = new AppInfoCenter(appId, startParams1, sceneParams1);
                            appInfoCenter.onDestroyInMainProcess();
                        }
                    }
                } else {
                    // Without scene params, the sync and cache clearing are queued on the IDLE
                    // executor only while the synced flag is unset; the flag is set inside the
                    // queued task once the sync returns.
                    if (h_2.isDataSynced()) {//已同步
                        break;
                    }
                    RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.IDLE).execute(new Runnable() {
                        @Override
                        public void run() {
                            a_2.dataSync();
                            h_2.setDataSynced(true);
                            // One cutoff from getCacheClearCheckTime is used by both cache clears.
                            long cacheClearTime = CommonUtils.getCacheClearCheckTime();
                            a_2.clearUnusedCache(cacheClearTime);
                            PluginInfoCenter.clearUnusedCache(cacheClearTime);
                        }
                    });
                }
                break;
            case 101:
                // Codes 101 and 102 pass appId to moveToBackground and moveToForeground.
                b.getInstance().moveToBackground(appId);
                break;
            case 102:
                b.getInstance().moveToForeground(appId);
                break;
            case 202:
                b.removeProxyAndFinish(appId);
                break;
            case 103:
                // Code 103: openUri and openParams may be absent and are then passed on as null.
                Uri openUri = data.getParcelable("openUri");
                Bundle openParams = data.getBundle("openParams");
                h_2.openApp(RVProxy.get(RVEnvironmentService.class).getApplicationContext(), openUri, openParams);
                break;
            case 105:
                // Code 105 forwards the processMessage bundle, null if absent, with the
                // application context.
                Bundle processMessage = data.getBundle("processMessage");
                b.getInstance().sendPrelaunchMsgToNextProcess(RVProxy.get(RVEnvironmentService.class).getApplicationContext(), processMessage);
                break;
            case 203:
                // Code 203 passes the whole data bundle, so stage and extra must sit beside
                // startToken and appId; with the extras bundle there is no stage key and nothing
                // happens.
                logApmStage(data);
                break;
        }
    }
}
