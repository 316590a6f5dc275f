/*
 * Sends a Bundle to a fixed activity in another app as an explicit Intent, and checks replies that
 * come back from it. send writes the caller's app id, package name and SDK version into the
 * extras. It also adds an MD5 hex check sum of the package name followed by the app id. handleResp
 * recomputes that sum from the same pair and compares it with the one an incoming intent carries,
 * so both sides must use the same package name and app id. Every member is static and no state is
 * kept between calls.
 */
package com.alibaba.mobileim.sdk.channel;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 消息发送、处理类。负责与阿里旺旺交互。
 */
public class MessageChannel {
    /**
     * Keys for the verification extras; they are written after the caller's Bundle is copied in,
     * so they replace any entries with the same names.
     */
    private static final String MESSAGE_APPID = "message_from";
    private static final String MESSAGE_PACKAGENAME = "message_packagename";
    private static final String MESSAGE_SDK_VERSION = "message_sdk_version";
    //授权消息里面的校验码，SDK用来验证消息来源的合法性。
    //等于packageName与appId连起来的md5串.
    private static final String MESSAGE_CHECK_SUM = "message_check_sum";

    //hex digits
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8'
            , '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private static final String TAG = MessageChannel.class.getSimpleName();

    /**
     * Uses the calling context's own package name as the package whose check sum is sent.
     */
    public static boolean send(Context context, String appId, Bundle data, int sdkVersion) {
        return send(context, context.getPackageName(), appId, data, sdkVersion);
    }

    public static boolean send(Context context, String packageName, String appId, Bundle data, int sdkVersion) {
        // A null context or an empty appId fails before any intent is built; packageName is not
        // checked here.
        if (context == null || TextUtils.isEmpty(appId)) {
            Log.w(TAG, "send fail, invalid arguments");
            return false;
        }

        Intent intent = new Intent();
        // Explicit component target: if that app or activity is absent, startActivity throws
        // ActivityNotFoundException, which is turned into false below.
        intent.setClassName("com.alibaba.mobileim", "com.alibaba.mobileim.ui.sharereceive.ThridAppShareReceiveActivity");

        if (data != null) {
            intent.putExtras(data);
        }
        //添加校验信息
        intent.putExtra(MESSAGE_APPID, appId);
        intent.putExtra(MESSAGE_PACKAGENAME, packageName);
        intent.putExtra(MESSAGE_SDK_VERSION, sdkVersion);
        intent.putExtra(MESSAGE_CHECK_SUM, checkSum(packageName, appId));
        // If the target activity already runs in its task, the activities above it are cleared
        // rather than stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        
        //非Activity的context启动界面需要添加NEW task
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // True means the system accepted the start, not that the other app handled the data;
        // exceptions other than ActivityNotFoundException are not caught here.
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, e);
            return false;
        }
    }

    /**
     * Passes only when the intent carries a non-empty check sum equal to the MD5 of packageName
     * followed by appId; a missing extra returns false.
     */
    public static boolean handleResp(Intent intent, String appId, String packageName) {
        String argumentSum = intent.getStringExtra(MESSAGE_CHECK_SUM);

        if (TextUtils.isEmpty(argumentSum) || !argumentSum.equals(checkSum(packageName, appId))) {
            return false;
        }
        return true;
    }

    private static String checkSum(String packageName, String appId) {
        StringBuffer sb = new StringBuffer();
        if (packageName != null) {
            sb.append(packageName);
        }
        sb.append(appId);
        // The hashed text is the package name immediately followed by the app id, with no
        // separator.
        return getMD5Value(packageName + appId);
    }

    private static String getMD5Value(String plainText) {
        String resultString = null;

        if (plainText != null) {
            MessageDigest md;
            try {
                md = MessageDigest.getInstance("MD5");
                md.reset();
                // String.getBytes uses the platform default charset, which is UTF-8 on Android, so
                // both sides hash the same bytes for the same text.
                md.update(plainText.getBytes());
                //get md5 encode bytes
                byte[] bytes = md.digest();
                // The 16-byte digest becomes a 32-character lowercase hex string.
                resultString = toHexString(bytes);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        // Null when plainText is null or the MD5 algorithm is unavailable.
        return resultString;
    }

    /**
     * 把字节数组转换成16进制字符串
     */
    private static String toHexString(byte[] md5Bytes) {
        // Each byte yields exactly two hex characters.
        StringBuilder sb = new StringBuilder(md5Bytes.length * 2);
        for (int i = 0; i < md5Bytes.length; i++) {
            // High nibble first, masked before the shift so negative bytes do not sign-extend:
            // byte 0xA7 gives (0xA7 & 0xf0) >>> 4 = 10, which is 'a', then 0xA7 & 0x0f = 7, giving
            // "a7".
            sb.append(HEX_DIGITS[(md5Bytes[i] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[md5Bytes[i] & 0x0f]);
        }
        return sb.toString();
    }

}
