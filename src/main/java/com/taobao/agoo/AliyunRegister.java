/*
 * Static entry points that register an app key with ACCS, switch the ACCS environment mode, and
 * report a notification message as clicked or dismissed. Registration first stores the app info,
 * then binds the app. Only the bind result reaches the caller's callback, after its error code is
 * converted. Click and dismiss share one flow: a fresh control object is initialised, the
 * message's stored status is updated, then a report carrying the same status code is sent. Every
 * method except the mode switches catches all throwables, so callers never see failures.
 */
package com.taobao.agoo;

import android.content.Context;
import android.text.TextUtils;

import com.taobao.accs.ACCSManager;
import com.taobao.accs.ErrorCode;
import com.taobao.accs.b_2;
import com.taobao.accs.c_2;
import com.taobao.accs.utl.ALog;

import java.util.Map;

import org.android.agoo.a.e;
import org.android.agoo.control.a_2;
import org.android.agoo.control.b;

/**
 * 阿里云注册服务
 */
public final class AliyunRegister {

    protected static final String TAG = "AliyunRegister";

    /**
     * Throwing here blocks instantiation even through reflection; the class offers only static
     * methods.
     */
    private AliyunRegister() {
        throw new UnsupportedOperationException();
    }

    /**
     * 注册服务
     * 
     * @param context
     * @param appkey
     */
    public static void register(final Context context, String appkey,
            final b_2 callback) {

        // Passes a null secret to the four-argument overload.
        register(context, appkey, null, callback);

    }
    
    
    public static void register(final Context context, String appkey,String secret,
            final b_2 callback) {
        try {
            // These checks throw into the surrounding catch, so a null context or empty app key
            // ends the call silently without invoking the callback.
            if (context == null) {
                throw new NullPointerException("Context==null");
            }
            if (TextUtils.isEmpty(appkey)) {
                throw new NullPointerException("appkey==null");
            }
            ALog.i(TAG, "aliyun register", "appkey", appkey);
            // 设置appkey
            org.android.agoo.a.c.setAppInfo(context, appkey, "aliyun");
            
            // Only onBindApp is acted on. The other listener events are ignored, and both service
            // lookups return null.
            ACCSManager.bindApp(context, appkey, secret, "aliyun", new c_2() {
                public void onBindApp(int errorcode) {
                    if (callback != null) {
                        // The raw bind error code is converted before it reaches the caller; a
                        // null callback just skips notification.
                        callback.onBindApp(ErrorCode.convertError(errorcode));
                    }
                }

                public void onBindUser(String user, int errorcode) {
                }

                public void onUnbindApp(int errorcode) {
                }

                public void onUnbindUser(int errorcode) {
                }

                public void onSendData(String dataId, int errorcode) {
                }

                public void onData(String dataId, String serviceId, byte[] data) {
                }

                public String getService(String dataId) {
                    return null;
                }

                public Map<String, String> getAllServices() {
                    return null;
                }

            });
           
        } catch (Throwable e) {

        }
    }

    
    
    

    /**
     * 切换为预发环境
     * 
     * @param context
     */
    public static void switchPreview(Context context) {

        // Mode values across the three switch methods: 1 selects preview, 0 release and 2 daily.
        ACCSManager.setMode(context, 1);
    }

    /**
     * 切换为发布环境
     * 
     * @param context
     */
    public static void switchRelease(Context context) {
        ACCSManager.setMode(context, 0);
    }

    /**
     * 切换为日常环境
     * 
     * @param context
     */
    public static void switchDaily(Context context) {
        ACCSManager.setMode(context, 2);
    }

    /**
     * 上报消息,点击统计
     * 
     * @param context
     * @param messageId
     */
    public static void clickMessage(Context context, String messageId) {
        try {
            if (ALog.isPrintLog(ALog.Level.D)) {
                ALog.d(TAG, "clickMessage,messageId=" + messageId);
            }
            // A null or empty id returns before any control object is created, so nothing is
            // updated or reported.
            if (TextUtils.isEmpty(messageId)) {
                ALog.d(TAG, "messageId == null");
                return;
            }
            b control = new b();
            control.init(context);
            a_2 notifyControl = new a_2();
            notifyControl.init(context, control,null);
            // Status "8" marks a click, and the same code is written both to the local update and
            // to the report below.
            notifyControl.updateNotifyMsg(messageId, "8");
            e report = new e();
            report.msgIds = messageId;
            report.messageSource = "accs";
            report.msgStatus = "8";
            control.reportNotifyMessage(report);
        } catch (Throwable e) {
            ALog.e(TAG, "clickMessage,error=" + e);
        }
    }

    /**
     * 上报消息,忽略消息
     * 
     * @param context
     * @param messageId
     */
    public static void dismissMessage(Context context, String messageId) {

        try {
            if (ALog.isPrintLog(ALog.Level.D)) {
                ALog.d(TAG, "clickMessage,messageId=" + messageId);
            }
            // A null or empty id returns early, exactly as in clickMessage.
            if (TextUtils.isEmpty(messageId)) {
                ALog.d(TAG, "messageId == null");
                return;
            }
            b control = new b();
            control.init(context);
            a_2 notifyControl = new a_2();
            notifyControl.init(context, control,null);
            // Identical to clickMessage except for status "9", which marks a dismissal in both the
            // update and the report.
            notifyControl.updateNotifyMsg(messageId, "9");
            e report = new e();
            report.msgIds = messageId;
            report.messageSource = "accs";
            report.msgStatus = "9";
            control.reportNotifyMessage(report);
        } catch (Throwable e) {
            ALog.e(TAG, "clickMessage,error=" + e);
        }
    }

}
