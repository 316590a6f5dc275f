/*
 * Manages a folder of native player libraries under the app's files directory. checkAppoloLib
 * tests whether four expected library files are all present. checkZip starts a download service
 * and, when the libraries are missing, unpacks a zip from the cache directory into that folder.
 */
package com.taobao.kepler.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import appinfo.AppConfig;
import com.taobao.kepler.video.KpUtils;
import com.taobao.kepler.video.AppoloDownloadService;

import java.io.File;

public class AppoloDebugHelper {
    public static final String TAG = "KeplerDebug";

    public static void debug() {
    }

    public static final String APPOLO_LIB = "appolo_lib";
    /**
     * Not final, because checkZip points it at a file in the app's cache directory before
     * unzipping.
     */
    public static String APPOLO_LIB_SDCARD = "/sdcard/alimama/appolo.zip";

    public static String getAppoloLib(Context ctx) {
        return ctx.getFilesDir() + File.separator + APPOLO_LIB;
    }


    /**
     * Returns true when the four player libraries are not all present in the lib directory.
     */
    public static boolean checkAppoloLib(Context ctx) {
        String dirString = ctx.getFilesDir() + File.separator + APPOLO_LIB;
        File dir = new File(dirString);
        if(dir.exists()) {
            String[] names = dir.list();
            int count = 0;
            // Only exact file names count; because names in one directory are unique, the count
            // reaches 4 only when each of the four is present.
            for(String name : names) {
                if("libffmpeg.so".equals(name) || "libinitHelper.so".equals(name) ||
                        "librotate.so".equals(name) || "libu3player.so".equals(name)) {
                    count ++;
                }
            }
            return  count != 4;
        } else {
            return  true;
        }
    }

    public static int getOsVersion() {
        Integer i = Build.VERSION.SDK_INT;
        return i;
    }

    public static void debugGensee() {

    }

    public static void checkZip(Context ctx) {
        startDownloadService("https://debug.ucweb.com/sdk/apolloso/apolloso-s.zip");
        // The download service is started in every case, but unpacking runs only when the check
        // reports missing libraries.
        if (AppoloDebugHelper.checkAppoloLib(ctx)) {
             try {
                 String dirString = ctx.getFilesDir().getAbsolutePath() + File.separator + APPOLO_LIB;
                 File dir = new File(dirString);
                 if(!dir.exists()) {
                     dir.mkdir();
                 }
                 APPOLO_LIB_SDCARD = ctx.getCacheDir() + File.separator + "appolo.zip";

                 KpUtils.unZipFolder(APPOLO_LIB_SDCARD, dirString);
             } catch (Exception e) {
                 e.printStackTrace();
             }
        }

    }

    public static void startDownloadService(String url) {
        // The intent targets the application context from AppConfig and carries the url as the
        // "url" extra.
        Intent intent = new Intent(AppConfig.getApplication(), AppoloDownloadService.class);
        intent.putExtra("url", url);
        AppConfig.getApplication().startService(intent);
    }


}
