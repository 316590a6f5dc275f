/*
 * Builds media beans from MediaStore cursor rows and resolves their content URIs and video covers.
 * Rows whose MIME type starts with image go to MediaImage, and every other row becomes a
 * MediaVideo. Video cover paths come either from VideoCover's asynchronous generator or from its
 * synchronous path lookup, and the result is written back onto the bean with setCoverPath.
 */
package drabelor.picker;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.taobao.tao.log.TLog;
import com.taobao.taopai.business.image.edit.entities.MediaImage;
import com.taobao.drabelor.business.ut.UtTracker2;
import com.taobao.taopai2.album.bean.MediaBean;
import com.taobao.taopai2.album.bean.MediaVideo;

import java.util.concurrent.Executor;

import app.common.DrabelorConfig;

import media.cover.VideoCover;

import image.ImageLoader2;

import app.log.Logger;

public class MediaCoverHelper {


    /**
     * uri根据Id生成
     */
    public static Uri getUri(MediaBean bean) {
        // Stays null when building the URI throws; the failure is only reported to the tracker, so
        // callers must handle a null return.
        Uri baseUri = null;
        try {
            if (bean.isVideo()) {
                baseUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, bean.getId());
            } else {
                baseUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, bean.getId());
            }
        } catch (Exception e) {
            UtTracker2.custom("Tixel", null, "get_uri_error", e.getMessage());
        }
        return baseUri;
    }


    public static String getVideoCover(Context context, MediaBean bean) {
        // Runs on the calling thread; width and height are narrowed from long to int before being
        // passed on.
        return VideoCover.getVideoPath(context, bean.getPath(), bean.getId(), (int) bean.getWidth(), (int) bean.getHeight());
    }


    public static void getVideoCoverAsync(Context context, MediaBean bean) {

        // A bean that already carries a cover path is left alone, so no task is queued for it.
        if(!TextUtils.isEmpty(bean.getCoverPath())){
            return;
        }
        // The cover path is set later on a pool thread, so it is usually still empty when this
        // method returns.
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                doGetVideoCover(context, bean);
            }
        });

    }

    public static void doGetVideoCover(Context context, MediaBean bean) {
        // With the flag on, the generator's error callback falls back to the synchronous lookup,
        // so the bean gets a cover path on either outcome.
        if (DrabelorConfig.isGetVideoCoverFromMarvel()) {
            VideoCover.generateVideoPathAsync(context, bean, new VideoCover.CoverCallback() {
                @Override
                public void onCoverError(String e) {
                    TLog.loge("Drabelor", "TpVideoCover", "generateVideoPathAsync " + e);
                    // 兜底操作
                    bean.setCoverPath(getVideoCover(context, bean));
                }

                @Override
                public void onCoverFinish(String path) {
                    bean.setCoverPath(path);
                }
            });
        } else {
            bean.setCoverPath(getVideoCover(context, bean));
        }

    }

    public static MediaBean valueOf(Context context, Cursor cursor) {
        MediaBean bean = null;
        try {
            String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
            // A null or empty MIME type fails this test, so the row is read as a video.
            if (!TextUtils.isEmpty(mimeType) && mimeType.startsWith("image")) {
                bean = MediaImage.valueOf(cursor);
            } else {
                bean = new MediaVideo();
                bean.setId(cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID)));
                bean.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA)));
                bean.setSize(cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)));
                bean.setDisplayName(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)));
                bean.setMimeType(mimeType);
                bean.setWidth(cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH)));
                bean.setHeight(cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT)));
                // Unlike the lookups above, getColumnIndexOrThrow throws when the duration column
                // is missing.
                bean.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                bean.setCoverUri(ImageLoader2.getVideoThumbnailUri(context, bean.getId()).toString());
            }
            bean.setLastModifiedTime(cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)));
        } catch (Exception e) {
            Logger.e("MediaVideo", "read cursor fail " + e.getMessage());
        }
        return bean;
    }
}
