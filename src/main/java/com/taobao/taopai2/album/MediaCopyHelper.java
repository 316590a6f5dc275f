/*
 * Copies picked media into the app's cache and points each bean at the copy. copyMedia copies one
 * file and logs its time and outcome. syncCopy runs it over a list. checkCopy runs syncCopy on a
 * background pool and reports success or failure on the main thread. isNeedCopy combines the
 * target SDK check with two config switches to decide whether copying applies.
 */
package com.taobao.taopai2.album;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import appinfo.ApplicationHolder;
import com.taobao.tao.log.TLog;
import com.taobao.drabelor.business.ut.UtTracker2;
import com.taobao.taopai2.album.bean.MediaBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.taobao.kepler.utils.FileUtils;
import app.common.DrabelorConfig;
import app.util3.CacheDirUtils;
import cache.CachePathUtil;
import drabelor.picker.MediaCoverHelper;
import threads.MainThread;

public class MediaCopyHelper {

     public interface CopyCallback {
        void onSuccess();
        void onFail();
    }

    /**
     * Returns true without copying when the path is empty, the cache dir is unknown, or the file
     * already sits under the cache dir. Only a performed copy can return false.
     */
    public static boolean copyMedia(Context context, MediaBean mediaBean) {
        boolean result = true;


        String drabelorCacheDir = CachePathUtil.getDrabelorBaseCachePath(context);
        if (!TextUtils.isEmpty(mediaBean.getPath()) && drabelorCacheDir != null
                && !mediaBean.getPath().startsWith(drabelorCacheDir)) {

            long startTime = SystemClock.elapsedRealtime();
            // The copy name joins the source path's hash code, an underscore and the file name, so
            // two sources with the same name in different folders get different copies.
            String destPath = CacheDirUtils.getCopyCacheFilePath(context,
                    mediaBean.getPath().hashCode() + "_" + FileUtils.getFileName(mediaBean.getPath()));
            // Reads through the media URI rather than the raw path; the bean's path changes only
            // on success, so a failed copy leaves the original path in place.
            result = FileUtils.copyFileNio(context, MediaCoverHelper.getUri(mediaBean), destPath);
            if (result) {
                mediaBean.setPath(destPath);
            }
            long costTime = SystemClock.elapsedRealtime() - startTime;
            Map<String, String> extraResInfo = new HashMap<>();
            extraResInfo.put("time", String.valueOf(costTime));
            UtTracker2.custom("Tixel", extraResInfo, "copy_result", result ? "1" : "0");
        }
        return result;

    }

    public static boolean isCanRead(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        return new File(path).canRead();
    }

    public static boolean isNeedCopy() {
        // All three conditions must hold: target SDK 33 or above, the running SDK allowed by
        // config, and the direct copy switch on.
        return isTargetSdkAbove33() && DrabelorConfig.isInCopySandBoxAndroidWhiteList(Build.VERSION.SDK_INT) && DrabelorConfig.isInCopySandBoxDirectly();
    }

    public static boolean isTargetSdkAbove33() {
        // Returns false when no application instance is registered yet.
        if (ApplicationHolder.getApplication() != null) {
            ApplicationInfo applicationInfo = ApplicationHolder.getApplication().getApplicationInfo();
            return applicationInfo.targetSdkVersion >= 33;
        }

        return false;
    }

    /**
     * An empty list returns true. After a failure the loop keeps iterating but skips copying, so
     * later beans keep their original paths.
     */
    public static boolean syncCopy(Context context, List<MediaBean> mediaBeanList) {
        boolean result = true;
        // Stops copying after the first failure
        for (MediaBean mediaBean : mediaBeanList) {
            if (result) {
                result = copyMedia(context, mediaBean);
            }
        }

        TLog.loge("Drabelor", "TpLog", "syncCopy result " + (result ? "1" : "0"));


        return result;
    }

    public static void checkCopy(Context context, List<MediaBean> dataList, CopyCallback callback) {
        // The copy runs on the shared AsyncTask pool, off the main thread; the callback must be
        // non-null because it is called unconditionally.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                boolean result = syncCopy(context, dataList);
                // Results are posted back so the callback can touch views.
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result) {
                            callback.onSuccess();
                        } else {
                            callback.onFail();
                        }
                    }
                });
            }
        });
    }
}
