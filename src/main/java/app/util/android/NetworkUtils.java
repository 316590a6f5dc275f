/*
 * Reports the app's cache directories as an array and whether an active network is available.
 */
package app.util.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NetworkUtils {

    /**
     * 获取缓存目录File[]数组
     */
    public static File[] getCacheDirs(Context context) {
        List<File> cacheDirList = new ArrayList<>();
        // Only the internal cache directory is added, so the array has exactly one element.
        cacheDirList.add(context.getCacheDir());
        return cacheDirList.toArray(new File[0]);
    }

    /**
     * 手机是否联网
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // No active network gives false; if the lookup throws, the method reports connected
            // and returns true.
            return ni != null ? ni.isAvailable() : false;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }
}
