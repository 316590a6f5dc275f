/*
 * CursorLoader over the external MediaStore files table that returns both images and videos of
 * non-zero size, either from all buckets or from one. getSelectionByBucket and getSelectionArgs
 * are built as a pair whose placeholder order must match. newInstance uses them at construction,
 * and updateLoaderByBucketId replaces them on an existing loader. A config switch chooses whether
 * the projection includes DATE_MODIFIED.
 */
package com.taobao.drabelor.business.image.album.loader;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.taobao.android.pissarro.album.entities.MediaAlbums;

import app.common.DrabelorConfig;

public class MediaCursorLoader extends CursorLoader {

    //final for cursor query
    public static final Uri FILES_URI = MediaStore.Files.getContentUri("external");

    /**
     * Used when the album sort optimization config is on. It adds DATE_MODIFIED to the basic
     * columns.
     */
    public static final String[] PROJECTION_SORTED = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DURATION,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
    };

    /**
     * The same columns as PROJECTION_SORTED, without DATE_MODIFIED.
     */
    public static final String[] PROJECTION_BASIC = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DURATION};

    public static String[] getSelectionArgs(String bucketId) {
        if (MediaAlbums.All_BUCKET_ID.equals(bucketId)) {
            return MEDIA_TYPE_ARGS;
        } else {
            // The order is bucket id, then image type, then video type, matching the bucket
            // selection where BUCKET_ID comes first.
            return new String[]{bucketId, String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        }
    }

    public static CursorLoader newInstance(Context context, String bucketId) {
        return new MediaCursorLoader(context, getSelectionByBucket(context, bucketId), getSelectionArgs(bucketId));
    }

    /**
     * Two args that fill the all-bucket selection's two MEDIA_TYPE placeholders.
     */
    public static final String[] MEDIA_TYPE_ARGS = {
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
    };

    public void updateLoaderByBucketId(String bucketId) {
        setSelection(getSelectionByBucket(getContext(), bucketId));
        setSelectionArgs(getSelectionArgs(bucketId));
    }

    public MediaCursorLoader(Context context, String selection, String[] selectionArgs) {
        // The projection is picked once here from config. updateLoaderByBucketId changes only the
        // selection and its args.
        super(context, FILES_URI, DrabelorConfig.isOpenAlbumSortOptimize() ? PROJECTION_SORTED : PROJECTION_BASIC, selection, selectionArgs, MediaStore.Files.FileColumns.DATE_TAKEN + " DESC");
    }

    /***
     * Filters out media whose size is zero.
     */
    public static String getSelectionByBucket(Context activity, String bucketId) {
        // Unlike in ImageCursorLoader, the size>0 filter here is not switched by config. For the
        // all bucket the query is MEDIA_TYPE equal to image or video with SIZE>0, with args
        // (image, video).
        if (MediaAlbums.All_BUCKET_ID.equals(bucketId)) {
            return "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? "
                    + "OR "
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?) AND "
                    + MediaStore.MediaColumns.SIZE + ">0";
        } else {
            return MediaStore.Images.Media.BUCKET_ID + "=? AND "
                    + MediaStore.MediaColumns.SIZE + ">0 AND ("
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? "
                    + "OR "
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)";
        }
    }


}
