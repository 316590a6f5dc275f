/*
 * Synchronous remote-log helpers that build a JSON record on the calling thread and hand it to
 * both the local logger and the trace-log adapter. Two builders do the work. logWithErrorDetails
 * adds error code and message and puts appId and pageId inside the ext object, while
 * logWithAppInfo puts appId and pageId at the top level. The eventLog and errorLog overloads fix
 * the level and type values and call one of them. Every entry point catches all Throwables, so a
 * logging failure never reaches the caller.
 */
package com.alibaba.garbero.trace.remoteLog;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.taobao.tlog.adapter.AdapterForTraceLog;

import java.text.SimpleDateFormat;

public class RemoteLogUtils {

    public static final String TAG = "TR_REMOTE_LOG";

    // 日志内容
    public enum LogLevel {
        Verbose, // 冗余信息
        Info, // 属于一般正常流程日志信息
        Warn, // 可能存在的问题日志信息
        Debug, // 一般用于调试日志信息
        Error // 业务出现错误日志信息
    }

    /**
     * The type argument becomes the key for errorDetails, so "error" yields {"error": details}. ID
     * joins biz and moduleName: biz "shop" with module "net" gives "shop_net", and a null biz
     * gives "null_net".
     */
    public static void logWithErrorDetails(LogLevel level, String moduleName, String type, String errorDetails,
                                                        String biz, String appId, String pageId, String errorCode, String errorMsg, JSONObject extra) {
        try{
            JSONObject content = new JSONObject();
            content.put("moduleName", moduleName);
            try {
                long nowTime = System.currentTimeMillis();
                // A new formatter is made for each call because SimpleDateFormat instances are not
                // thread-safe; the time is in the device's default zone.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                content.put("time", simpleDateFormat.format(nowTime));
            } catch (Throwable e1) {
            }
            content.put(type, errorDetails);
            content.put("ID", biz + "_" + moduleName);
            content.put("PID", biz);
            content.put("errorCode", errorCode);
            content.put("errorMessage", errorMsg);

            // A non-null extra is the caller's own object, so appId and pageId are written into it
            // and remain there after the call.
            if(null ==  extra){
                extra = new JSONObject();
            }
            extra.put("appId", appId);
            extra.put("pageId", pageId);

            content.put("ext", extra);

            // Every level takes the same path: the record is written with RVLogger.e and sent to
            // AdapterForTraceLog.event, so the level does not change the output.
            switch (level) {
                case Verbose:
                case Info:
                case Debug:
                case Warn:
                case Error:
                    RVLogger.e(TAG, content.toJSONString());

                    AdapterForTraceLog.event(biz, pageId, moduleName, System.currentTimeMillis(), errorDetails, errorCode, errorMsg, content.toJSONString());
                    break;
            }
        }catch (Throwable throwable){

        }

    }

    public static void logWithAppInfo(LogLevel level, String moduleName, String type, String errorDetails,
                                   String biz, String appId, String pageId,  JSONObject extra) {
        try{
            JSONObject content = new JSONObject();
            content.put("moduleName", moduleName);
            try {
                long nowTime = System.currentTimeMillis();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                content.put("time", simpleDateFormat.format(nowTime));
            } catch (Throwable e1) {
            }
            content.put(type, errorDetails);
            content.put("ID", biz + "_" + moduleName);
            content.put("PID", biz);
            content.put("appId", appId);
            content.put("pageId", pageId);

            if(null ==  extra){
                extra = new JSONObject();
            }

            content.put("ext", extra);

            switch (level) {
                case Verbose:
                case Info:
                case Debug:
                case Warn:
                case Error:
                    RVLogger.e(TAG, content.toJSONString());

                    // Event records pass empty error code and message fields to the adapter.
                    AdapterForTraceLog.event(biz, pageId, moduleName, System.currentTimeMillis(), errorDetails, "", "", content.toJSONString());
                    break;
            }
        }catch (Throwable throwable){

        }

    }

    public static void eventLog(String moduleName, String errorDetails, String appId, JSONObject extra){
        try{
            logWithAppInfo(LogLevel.Debug, moduleName, "event", errorDetails, appId, "", "", extra);
        }catch (Throwable throwable){

        }
    }

    public static void eventLog(String moduleName, String errorDetails, String appId, String pageId,  JSONObject extra){
        try{
            logWithAppInfo(LogLevel.Debug, moduleName, "event", errorDetails, appId, pageId, "", extra);
        }catch (Throwable throwable){

        }
    }

    /**
     * The page supplies its app's id and its numeric page id as a decimal string; a null page, or
     * a page with no app, leaves the matching values empty.
     */
    public static void eventLog(String moduleName, String errorDetails, String appId, Page page,  JSONObject extra){
        try{
            String requestId = "";
            String pageId = "";
            if(page != null && page.getApp() != null){
                requestId = page.getApp().getAppId();
            }
            if(page != null){
                long pageIdLong = page.getPageId();
                pageId = String.valueOf(pageIdLong);
            }

            logWithAppInfo(LogLevel.Debug, moduleName, "event", errorDetails, appId, requestId, pageId, extra);
        }catch (Throwable throwable){

        }
    }

    /**
     * Always logged at Error level, with "error" as the details key and an empty pageId.
     */
    public static void errorLog(String moduleName, String errorDetails, String biz, String appId, String errorCode, String errorMsg,  JSONObject extra){
        try{
            logWithErrorDetails(LogLevel.Error, moduleName, "error", errorDetails, biz, appId, "", errorCode, errorMsg, extra);
        }catch (Throwable throwable){

        }

    }
}
