/*
 * Locates and checks the native player libraries in the app's private files directory, starts a
 * background service to fetch them, unpacks a cached zip into that directory when the check
 * reports a gap, and opens the debug activity. checkZip ties these together: it starts the
 * download service with a fixed URL, asks checkAppoloLib whether all four expected .so files are
 * present, and only when one is absent creates the folder and unzips appolo.zip from the cache
 * directory into it.
 */
package com.taobao.kepler.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.taobao.kepler.ApplicationHelper;
import com.taobao.kepler.debug.player.DebugActivity;
import com.taobao.kepler.video.AppoloDownloadService;
import com.taobao.kepler.video.KpUtils;

import java.io.File;

/**
 *  调试帮助类
 */
public class DebugUtils {

    public static final String TAG = "KeplerDebug";

    /**
     * 当前机子的资源所存放到的文件夹名称
     */
    public static final String APPOLO_LIB = "appolo_lib";
    /**
     * Shared mutable default; checkZip overwrites it with the cache-directory path before
     * unzipping, so any later reader sees that path instead.
     */
    public static String APPOLO_LIB_SDCARD = "/sdcard/acme/appolo.zip";

    public static void debug() {
    }
    /**
     * 获得当前appollo的lib库位置
     */
    public static String getAppoloLib(Context context){
        return context.getFilesDir()+ File.separator+APPOLO_LIB;
    }
    /**
     * 检查资源文件是否缺失，缺失时返回true。
     */
    public static boolean checkAppoloLib(Context context) {
        // Starts as "missing", so when the folder does not exist the method returns true without
        // listing anything.
        boolean res=true;
        String appoloPath=context.getFilesDir()+ File.separator+APPOLO_LIB;
        File appoloLib = new File(appoloPath);
        if (appoloLib.exists()) {
            String[] files = appoloLib.list();
            int size = 0;
            for (String file:files) {
                if ("libffmpeg.so".equals(file) || "libinitHelper.so".equals(file) || "librotate.so".equals(file) || "libu3player.so".equals(file)) {
                    size++;
                }
            }
            // Only the four listed names count; e.g. a folder holding libffmpeg.so, librotate.so,
            // libu3player.so and an extra file gives size 3, so the result is true.
            res = size != 4;
        }
        return res;
    }

    /**
     * 获取OS API版本
     */
    public static int getOsVersion() {
        return Build.VERSION.SDK_INT;
    }


    /**
     * gensee调试
     */
    public static void debugGensee() {

    }

    public static void startDownloadService(String url){
        Intent intent = new Intent(ApplicationHelper.getApplication(),AppoloDownloadService.class);
        intent.putExtra("url",url);
        ApplicationHelper.getApplication().startService(intent);
    }
    /**
     * 下载appollo库，缺失时解压到本地目录
     */
    public static void checkZip(Context context) {
        startDownloadService("https://debug.ucweb.com/sdk/apolloso/apolloso-s.zip");
        // This if guards only the try block below; the download service above is started on every
        // call.
        if (checkAppoloLib(context))
        try {
            String appoloPath = context.getFilesDir().getAbsolutePath() + File.separator + APPOLO_LIB;
            if (!new File(appoloPath).exists()) {
                new File(appoloPath).mkdir();
            }
            APPOLO_LIB_SDCARD = context.getCacheDir() + File.separator +"appolo.zip";
            KpUtils.unZipFolder(APPOLO_LIB_SDCARD, appoloPath);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void startActivity(Context context){
        Intent intent = new Intent();
        intent.setClass(context, DebugActivity.class);
        // NEW_TASK lets this start from a non-Activity context such as the application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
