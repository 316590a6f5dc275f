/*
 * Signs and checks share messages exchanged with another app. send puts the message, its source
 * package, an SDK version and an MD5 checksum of package name plus message into an explicit
 * intent, then starts the receiving activity. handleResp recomputes that checksum for an incoming
 * intent and compares the two. md5Hex hashes a string and toHex renders the digest as lowercase
 * hex.
 */
package app.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 第三方分享消息回流的公用方法
 */
public class ShareMessageHelper {
    /**
     * Indexed by a 4-bit value from 0 to 15 in toHex.
     */
    public static final char[] hexDigits = {'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};

    /**
     * 生成消息checksum, 用于验证消息的合法性
     */
    public static String checksum(String packageName, String message) {
        StringBuffer sb = new StringBuffer();
        if (packageName != null) {
            sb.append(packageName);
        }
        sb.append(message);

        // Plain concatenation, so a null package name adds the text null: checksum(null, "m")
        // hashes "nullm".
        String data = packageName + message;
        return md5Hex(data);
    }

    /**
     * 获取md5字符串
     */
    public static String md5Hex(String data) {
        if (data == null) {
            return null;
        } else {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.reset();
                // Encodes with the platform default charset.
                digest.update(data.getBytes());
                byte[] bytes = digest.digest();
                // A 16-byte MD5 digest yields a 32-character string.
                return toHex(bytes);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static String toHex(byte[] bytes) {
        StringBuilder ret = new StringBuilder(bytes.length * 2);

        for (int i = 0; i < bytes.length; ++i) {
            // Writes the high nibble first, masked so negative bytes do not sign-extend: byte 0xAF
            // gives 10 then 15, i.e. "af".
            ret.append(hexDigits[(bytes[i] & 240) >>> 4]);
            ret.append(hexDigits[bytes[i] & 15]);
        }

        return ret.toString();
    }


    /**
     * 接收到第三方分享消息回调后, 处理该回调消息.
     *
     * @param data
     * @param sourcePackage    回调消息的源
     * @param targetPackage    回调处理的目标消息源, 一般为context.getPackageName()
     * @return checksum是否匹配
     */
    public static boolean handleResp(Intent data,String sourcePackage,String targetPackage) {
        String messageFrom = data.getStringExtra("message_from");
        String checkSum = data.getStringExtra("message_check_sum");
        if(TextUtils.isEmpty(checkSum)) {
            return false;
        } else {
            // The expected value comes from targetPackage and message_from, matching what send
            // computes from its source package and message. A missing or empty checksum returns
            // false earlier, and a null intent throws.
            String msgCheckSum = checksum(targetPackage,messageFrom);
            return checkSum.equals(msgCheckSum);
        }
    }

    public static boolean send(Context ctx,String text,Bundle b,int version) {
        // Uses the calling app's own package name as the message source.
        return send(ctx,ctx.getPackageName(),text,b,version);
    }

    /**
     * 发消息给com.alibaba.mobileim的分享接收页
     *
     * @param context
     * @param sourcePackage    消息来源
     * @param messageStr
     * @param body
     * @param version
     * @return 返回消息发送结果
     */
    public static boolean send(Context context, String sourcePackage, String messageStr, Bundle body, int version) {
        // A null context or an empty message returns false without building an intent.
        if (context != null && !TextUtils.isEmpty(messageStr)) {
            Intent intent = new Intent();
            intent.setClassName("com.alibaba.mobileim", "com.alibaba.mobileim.ui.sharereceive.ThridAppShareReceiveActivity");
            if (null != body) {
                // Body extras go in first, so the fixed keys written after them replace any
                // entries with the same names.
                intent.putExtras(body);
            }
            intent.putExtra("message_from", messageStr);
            intent.putExtra("message_packagename", sourcePackage);
            intent.putExtra("message_sdk_version", version);
            String msgCheckSum = checksum(sourcePackage, messageStr);
            intent.putExtra("message_check_sum", msgCheckSum);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (!(context instanceof Activity)) {
                // On Android, starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            try {
                // Only ActivityNotFoundException, thrown when no such activity exists, maps to
                // false; other exceptions propagate.
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }
}
