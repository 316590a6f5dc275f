/*
 * Keeps the process-wide TLog configuration in static fields and wires up the listeners that keep
 * logs flushed and uploads moving. init, reached directly or through Builder.init, records the
 * application context and debuggable flag and, when external storage is available, sets basePath
 * and logDirName and registers a connectivity receiver, a memory-trim callback and, for an
 * Application argument, an activity lifecycle monitor. basePath gates the state: the path getters,
 * getInitState and delete's file removal act only once it is non-null. App key, UTDID, TTID and
 * app version come from explicit setters or, failing that, are read from the EnvironmentProvider
 * and cached in the same fields. Command parsers sit in a table keyed by command type, and
 * ConnectionChangeReceiver resumes or cancels pending log uploads on network changes.
 */
package com.taobao.tao.log;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.tao.log.cache.LogCache;
import com.taobao.tao.log.collect.LogFileUploadManager;
import com.taobao.tao.log.profession.LogBufferWriter;
import com.taobao.tao.log.profession.PageSwitchMonitor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pnf.this_.object.does.not.Exist;

/**
 * TLog初始化类
 */
public class TLogInitializer {

    /**
     * Application context taken from the context given to init; null until init runs with a
     * non-null context, and passed to every EnvironmentProvider lookup.
     */
    private static Context appContext;
    private static EnvironmentProvider environment;
    /**
     * Absolute path of the app's external files directory; null means logging storage is
     * unavailable, which makes every path getter return null and delete skip file removal.
     */
    private static String basePath;
    /**
     * Log subdirectory under basePath, set in the same block as basePath, so it is non-null
     * whenever basePath is; "logs" when init received a null or empty name.
     */
    private static String logDirName;
    /**
     * Stays ONEFILE unless setLogFileStrategy replaces it.
     */
    private static TLogFileSaveStrategy saveStrategy = TLogFileSaveStrategy.ONEFILE;
    private static TLogController controller;
    /**
     * The four identifier fields use null as "not known yet": their getters then ask the
     * EnvironmentProvider and store the answer, so a provider that returns null is asked again on
     * the next call.
     */
    private static String appKey;
    private static String utdid;
    private static String ttid;
    private static String appVersion;
    /**
     * Has no provider fallback; stays null until setUserNick is called.
     */
    private static String userNick;
    private static CommandResponder tLogResponse;
    /**
     * Hashtable is synchronized and throws on null keys or values, which is why registration and
     * lookup check for null first.
     */
    private static Map<String, CommandParser> commandParsers = new Hashtable<>();
    /**
     * False until init reads the manifest flag from the application info.
     */
    private static boolean debugable = false;
    private static BroadcastReceiver connectionReceiver;
    /**
     * Eagerly created single instance carrying the per-instance fields; the static configuration
     * above is shared regardless of which instance is used.
     */
    private static final TLogInitializer INSTANCE = new TLogInitializer();
    public String accsServiceId;
    public String ossBucketName;
    private Object logUploader;
    private Object messageSender;

    /** 2 once init found a log directory (logging set up), 0 before that or without one. */
    public int getInitState() {
        return basePath != null ? 2 : 0;
    }

    public static TLogInitializer getInstance() {
        return INSTANCE;
    }

    /** Collects the settings; Builder.init() then runs init(context, dirName, filePrefix). */
    public Builder builder(Context context, LogLevel level, String dirName, String filePrefix, String appKey, String appVersion) {
        // appKey and appVersion are written to the static fields right away, before Builder.init
        // runs, so later getters see them even if init is never called.
        setAppKey(appKey);
        setAppVersion(appVersion);
        return new Builder(context, dirName, filePrefix);
    }

    public void setLogUploader(Object uploader) {
        logUploader = uploader;
    }

    public void setMessageSender(Object sender) {
        messageSender = sender;
    }

    /**
     * Collects the arguments for init; setUtdid writes through to the static field immediately
     * instead of waiting for init().
     */
    public static class Builder {
        private Context context;
        private final String dirName;
        private final String filePrefix;

        Builder(Context context, String dirName, String filePrefix) {
            this.context = context;
            this.dirName = dirName;
            this.filePrefix = filePrefix;
        }

        public Builder setApplication(Application application) {
            // Replacing the context with the Application lets init register the activity lifecycle
            // monitor, which it does only for an Application instance.
            context = application;
            return this;
        }

        public Builder setSecurityKey(String securityKey) {
            return this;
        }

        public Builder setUtdid(String utdid) {
            TLogInitializer.setUtdid(utdid);
            return this;
        }

        public Builder setProcessName(String processName) {
            return this;
        }

        public Builder setPackageName(String packageName) {
            return this;
        }

        public void init() {
            // Uses whichever context is current on the builder, so call setApplication before
            // init() for it to take effect.
            TLogInitializer.init(context, dirName, filePrefix);
        }
    }

    /**
     * @param context    应用上下文对象
     * @param dirName    日志保存的目录名
     * @param filePrefix 日志文件名
     */
    @TargetApi(14)
    public static void init(Context context, String dirName, String filePrefix) {
        Exist.b(Exist.a() ? 1 : 0);
        try {
            // A null context leaves every static field unchanged and returns without error.
            if (context != null) {
                // The application context is stored rather than the caller's, so the static field
                // does not keep an Activity alive.
                appContext = context.getApplicationContext();
                debugable = isDebuggableApp(appContext);
                // getExternalFilesDir(null) returns null when shared storage is not available;
                // then basePath is cleared and none of the listeners below are registered.
                if (appContext.getExternalFilesDir(null) != null) {
                    basePath = appContext.getExternalFilesDir(null).getAbsolutePath();
                    if (TextUtils.isEmpty(dirName)) {
                        logDirName = "logs";
                    } else {
                        logDirName = dirName;
                    }
                    // A null or empty prefix keeps the current value of the process-wide
                    // LogConstants.FILE_PREFIX, so the last init with a prefix wins.
                    if (!TextUtils.isEmpty(filePrefix)) {
                        LogConstants.FILE_PREFIX = filePrefix;
                    }

                    //监听网络变化，网络切换时补传日志
                    connectionReceiver = new ConnectionChangeReceiver();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    appContext.registerReceiver(connectionReceiver, filter);

                    //内存回收监听
                    context.registerComponentCallbacks(new MemoryTrimListener());

                    //activity lifecycle
                    if (context instanceof Application) {
                        ((Application) context).registerActivityLifecycleCallbacks(new PageSwitchMonitor());
                    }
                } else {
                    basePath = null;
                }
            }
        } catch (NullPointerException e) {
            basePath = null;
        }
    }

    private static boolean isDebuggableApp(Context context) {
        Exist.b(Exist.a() ? 1 : 0);
        boolean debuggable = false;
        try {
            // FLAG_DEBUGGABLE mirrors the manifest's debuggable attribute; any exception while
            // reading it yields false.
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                debuggable = true;
            }
        } catch (Exception ignored) {
        }

        return debuggable;
    }

    /**
     * 当前应用是否为Debuggable版本
     *
     * @return true 是Debuggable版本，false 不是
     */
    public static boolean isDebugable() {
        Exist.b(Exist.a() ? 1 : 0);
        return debugable;
    }

    /**
     * @param tLogController 设置回调LogContoller
     */
    public static void setTLogController(TLogController tLogController) {
        Exist.b(Exist.a() ? 1 : 0);
        controller = tLogController;
    }

    /**
     * 获取回调对象
     *
     * @return TLogController实例对象
     */
    public static TLogController getTLogControler() {
        Exist.b(Exist.a() ? 1 : 0);
        return controller;
    }

    /**
     * @return 应用上下文对象
     */
    public static Context getContext() {
        Exist.b(Exist.a() ? 1 : 0);
        return appContext;
    }

    /**
     * @return 日志主目录 绝对路径
     */
    public static String getPath() {
        Exist.b(Exist.a() ? 1 : 0);
        // Example: basePath "/x/files" with logDirName "logs" gives "/x/files/logs" using the
        // platform File.separator; null before a successful init.
        return basePath != null ? basePath + File.separator + logDirName : null;
    }

    /**
     * 返回扩展数据目录的绝对路径
     *
     * @return 返回路径
     */
    public static String getExtDataPath() {
        Exist.b(Exist.a() ? 1 : 0);
        // Only builds the path to the ext_data folder inside the log directory; nothing here
        // creates it.
        return basePath != null ? (basePath + File.separator + logDirName + File.separator + "ext_data") : null;
    }

    public static String getAssistPath() {
        Exist.b(Exist.a() ? 1 : 0);
        return basePath != null ? basePath + File.separator + logDirName + File.separator + "assist_data" : null;
    }

    /**
     * 删除所有本地日志文件
     */
    public static void delete() {
        // Recording is stopped first so no new log data is written while files are removed.
        LogCache.getInstance().stopLogRecording();
        if (basePath != null) {
            File dir = new File(basePath + File.separator + logDirName);
            if (dir.exists() && dir.isDirectory()) {
                File[] fs = dir.listFiles();
                // Deletes only the direct children of the log directory; File.delete fails on a
                // non-empty subdirectory, so nested folders with content remain, and fs is null
                // when listing fails.
                for (int i = 0; fs != null && i < fs.length; i++) {
                    fs[i].delete();
                }
            }
        }
    }

    public static void setMaxMemoryLimit(long memorySize) {
        LogCache.getInstance().setMemoryLimit(memorySize);
    }

    /**
     * @return 当前使用的文件保存策略
     */
    public static TLogFileSaveStrategy getStrategy() {
        Exist.b(Exist.a() ? 1 : 0);
        return saveStrategy;
    }

    /**
     * 设置日志存储策略
     *
     * @param tLogFileSaveStrategy -ALLBYDAY 分文件夹按天 -ONEFILE 单个
     */
    public static void setLogFileStrategy(TLogFileSaveStrategy tLogFileSaveStrategy) {
        Exist.b(Exist.a() ? 1 : 0);
        saveStrategy = tLogFileSaveStrategy;
    }

    /**
     * 设置用户的appkey，如果没有设置将通过TLogInitializer.environment获取，
     * 也没有设置TLogInitializer.environment，则为空串
     *
     * @param appKey 应用的appkey
     */
    public static void setAppKey(String appKey) {
        Exist.b(Exist.a() ? 1 : 0);
        TLogInitializer.appKey = appKey;
    }

    /**
     * 获取设置的appkey，如果没有设置将通过TLogInitializer.environment获取，
     * 也没有设置TLogInitializer.environment，则为空串
     *
     * @return appkey字符串
     */
    public static String getAppkey() {
        Exist.b(Exist.a() ? 1 : 0);
        // Returns "" only when neither a key nor a provider is set; if the provider returns null,
        // null is returned, and if it throws, result is still "" because the assignment never
        // happened.
        String result = "";
        try {
            if (TLogInitializer.appKey != null) {
                result = TLogInitializer.appKey;
            } else if (TLogInitializer.environment != null) {
                TLogInitializer.appKey = TLogInitializer.environment.getAppkey(TLogInitializer.appContext);
                result = TLogInitializer.appKey;
            }
        } catch (Throwable e) {
            //ignore
        }
        return result;
    }

    /**
     * 设置utdid
     *
     * @param uid 用户的utdid, 用于标识唯一设备
     */
    public static void setUtdid(String uid) {
        Exist.b(Exist.a() ? 1 : 0);
        utdid = uid;
    }

    /**
     * 返回utdid
     *
     * @return utdid字符串
     */
    public static String getUTDID() {
        Exist.b(Exist.a() ? 1 : 0);
        String result = "";
        // Same cache-then-provider pattern as getAppkey, but without a try block, so a provider
        // exception reaches the caller.
        if (utdid != null) {
            result = utdid;
        } else if (environment != null) {
            utdid = environment.getUtdid(appContext);
            result = utdid;
        }
        return result;
    }

    /**
     * 设置ttid
     *
     * @param t 激活的ttid
     */
    public static void setTTID(String t) {
        Exist.b(Exist.a() ? 1 : 0);
        ttid = t;
    }

    /**
     * 返回设置的ttid
     *
     * @return ttid字符串
     */
    public static String getTTID() {
        Exist.b(Exist.a() ? 1 : 0);
        String result = "";
        // A provider result of null is cached as null, so the next call queries the provider
        // again.
        if (ttid != null) {
            result = ttid;
        } else if (environment != null) {
            ttid = environment.getTTID(appContext);
            result = ttid;
        }
        return result;
    }

    /**
     * 设置应用版本号字符串
     *
     * @param version App Version
     */
    public static void setAppVersion(String version) {
        Exist.b(Exist.a() ? 1 : 0);
        appVersion = version;
    }

    /**
     * 获取设置好的应用的版本号
     * 如果没有设置则通过environment获取
     *
     * @return AppVersion
     */
    public static String getAppVersion() {
        Exist.b(Exist.a() ? 1 : 0);
        String result = "";
        // An explicit setAppVersion value, including one passed to builder(), takes priority over
        // the provider.
        if (appVersion != null) {
            result = appVersion;
        } else if (environment != null) {
            appVersion = environment.getAppVersion(appContext);
            result = appVersion;
        }
        return result;
    }

    /**
     * 设置日志上下文环境提供者
     *
     * @param env 环境信息提供者
     */
    public static void setEnvironment(EnvironmentProvider env) {
        Exist.b(Exist.a() ? 1 : 0);
        // Swapping the provider does not clear identifiers already cached, so the new provider is
        // consulted only for fields that are still null.
        environment = env;
    }

    /**
     * 设置当前应用登录后的用户名
     *
     * @param nick 用户的用户名/usernick
     */
    public static void setUserNick(String nick) {
        Exist.b(Exist.a() ? 1 : 0);
        userNick = nick;
    }

    /**
     * 返回设置的用户名
     *
     * @return 用户的用户名 未设置时为null
     */
    public static String getUserNick() {
        Exist.b(Exist.a() ? 1 : 0);
        return userNick;
    }

    /**
     * 设置用户任务日志的回调
     *
     * @param response 回调
     */
    @Deprecated
    public static void setTLogResponse(CommandResponder response) {
        Exist.b(Exist.a() ? 1 : 0);
        tLogResponse = response;
    }

    /**
     * 获取用户任务日志的回调
     *
     * @return CommandResponder
     */
    @Deprecated
    public static CommandResponder getTLogResponse() {
        Exist.b(Exist.a() ? 1 : 0);
        return tLogResponse;
    }

    public static boolean getDebugable() {
        Exist.b(Exist.a() ? 1 : 0);
        return debugable;
    }

    /**
     * -1 marks the deadline as not yet computed; any negative value set through setDeadlineTime
     * forces a recomputation on the next read.
     */
    private static long deadlineTime = -1;

    public static long getDeadlineTime() {
        Exist.b(Exist.a() ? 1 : 0);
        if (deadlineTime < 0) {
            // Computed lazily from LogFileUtils.getTimesnight and then reused until
            // setDeadlineTime overwrites it.
            deadlineTime = LogFileUtils.getTimesnight();
        }
        return deadlineTime;
    }

    /**
     * 注册TaskLog命令解析
     *
     * @param type   命令类型
     * @param parser 命令解析器
     */
    public static void registerCommandParser(String type, CommandParser parser) {
        Exist.b(Exist.a() ? 1 : 0);
        // Null type or parser is silently ignored instead of letting Hashtable throw; registering
        // a type again replaces the earlier parser.
        if (type != null && parser != null) {
            commandParsers.put(type, parser);
        }
    }

    /**
     * 获取TaskLog命令解析类
     *
     * @param commandType 命令类型
     * @return 对应的命令解析器，没有则为null
     */
    public static CommandParser getCommandParser(String commandType) {
        Exist.b(Exist.a() ? 1 : 0);
        // A null type returns null instead of throwing from Hashtable.get.
        return commandType == null ? null : commandParsers.get(commandType);
    }

    public static void setDeadlineTime(long deadlineTime) {
        TLogInitializer.deadlineTime = deadlineTime;
    }

    /**
     * 内存监听
     */
    @TargetApi(14)
    static class MemoryTrimListener implements ComponentCallbacks2 {

        @Override
        public void onTrimMemory(int level) {
            Exist.b(Exist.a() ? 1 : 0);

            // TRIM_MEMORY_UI_HIDDEN means all of the app's UI has moved to the background, a point
            // where buffered log lines are written out; every other trim level is ignored.
            if (level == TRIM_MEMORY_UI_HIDDEN) {
                LogBufferWriter.getInstance().flushBuffer();
            }
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            Exist.b(Exist.a() ? 1 : 0);

        }

        @Override
        public void onLowMemory() {
            Exist.b(Exist.a() ? 1 : 0);
        }
    }

    /**
     * Reacts to connectivity broadcasts by restarting a saved log upload when Wi-Fi is connected
     * and the active network differs from the one in the broadcast, and by cancelling the upload
     * task when Wi-Fi is not connected.
     */
    static class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Exist.b(Exist.a() ? 1 : 0);
            // Every Throwable, including one from a broadcast with no extras, is swallowed so the
            // receiver cannot crash the app.
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm != null ? cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null;
                // Only the Wi-Fi state decides the branch; without a ConnectivityManager info is
                // null and the else branch cancels uploads.
                if (info != null && NetworkInfo.State.CONNECTED == info.getState()) {
                    NetworkInfo curInfo = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
                    NetworkInfo tmp = cm.getActiveNetworkInfo();
                    // Upload resumes only when both infos exist and their types differ, for
                    // example a broadcast about the mobile network while Wi-Fi is the active
                    // network.
                    if (tmp != null && curInfo != null && tmp.getType() != curInfo.getType()) {
                        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
                        String sendFiles = "tlog_upload_files";
                        // The set of pending file paths is read from default preferences; a
                        // missing key or an empty set does nothing.
                        if (sp.contains(sendFiles)) {
                            Set<String> paths = sp.getStringSet(sendFiles, null);
                            if (paths != null && paths.size() != 0) {
                                LogFileUploadManager manager = LogFileUploadManager.getInstances(context);
                                // An upload already in progress is left alone, with its file list
                                // and parameters untouched.
                                if (manager.isUploading()) {
                                    return;
                                }
                                // The stored set is copied into a list because addFiles takes a
                                // List.
                                Iterator<String> iter = paths.iterator();
                                List<String> sendList = new ArrayList<>();
                                while (iter.hasNext()) {
                                    sendList.add(iter.next());
                                }
                                manager.addFiles(sendList);

                                // Each report value is null when its preference key is missing;
                                // HashMap accepts null values, so they are passed on as null.
                                HashMap<String, String> params = new HashMap<>();
                                String userId = sp.getString("userId", null);
                                String serviceId = sp.getString("serviceId",null);
                                String serialNum = sp.getString("serialNumber",null);
                                String taskId = sp.getString("taskId",null);
                                JSONObject extData = null;
                                String type = "service";
                                if (sp.contains("tlog_upload_extdata")) {
                                    String eData = sp.getString("tlog_upload_extdata", null);
                                    // A parse failure here lands in the outer catch after addFiles
                                    // has already queued the files, so startUpload is not reached
                                    // for this broadcast.
                                    extData = eData != null ? JSON.parseObject(eData) : null;

                                }
                                if(sp.contains("tlog_upload_type")){
                                    // Falls back to "service" when the stored type is absent.
                                    type = sp.getString("tlog_upload_type", "service");
                                }

                                params.put("userId", userId);
                                params.put("serviceId", serviceId);
                                params.put("serialNumber", serialNum);
                                params.put("taskId", taskId);

                                manager.setReportParams(params);
                                manager.setExtData(extData);
                                manager.setType(type);
                                // Files, report parameters, ext data and type are all set on the
                                // manager before the upload starts.
                                manager.startUpload();
                            }
                        }
                    }

                } else {
                    // Runs whenever Wi-Fi is not connected, whatever network the broadcast
                    // reports.
                    LogFileUploadManager cancelManager = LogFileUploadManager.getInstances(context);
                    cancelManager.cancelUploadTask();
                }
            } catch (Throwable e) {
                //ignore
            }
        }
    }
}
