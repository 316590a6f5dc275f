/*
 * Builds a CursorLoader over the MediaStore external files table that returns video rows with a
 * non-zero size, newest DATE_TAKEN first. It reads either every bucket or a single bucket.
 * getSelectionByBucket and buildSelectionArgs must be given the same bucket id, because the
 * placeholders in the selection and the values in the arguments line up by position. newInstance
 * and updateLoaderByBucketId pair them that way.
 */
package com.taobao.drabelor.business.image.album.loader;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.taobao.android.pissarro.album.entities.MediaAlbums;

public class VideoCursorLoader extends CursorLoader {

    public static final Uri contentUri = MediaStore.Files.getContentUri("external");

    public static final String[] projection = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.DATE_MODIFIED
    };

    /**
     * Shared by every all-bucket query; buildSelectionArgs returns this same array rather than a
     * copy.
     */
    public static final String[] mediaTypeArgs = new String[]{
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO),
    };

    /**
     * For a single bucket the order is bucket id then media type, matching BUCKET_ID=? before
     * MEDIA_TYPE=? in getSelectionByBucket.
     */
    public static String[] buildSelectionArgs(String bucketId) {
        if (MediaAlbums.All_BUCKET_ID.equals(bucketId)) {
            return mediaTypeArgs;
        } else {
            return new String[]{
                    bucketId,
                    String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO),
            };
        }
    }

    public static CursorLoader newInstance(Context context, String bucketId) {
        return new VideoCursorLoader(context,
                getSelectionByBucket(bucketId),
                buildSelectionArgs(bucketId));
    }

    /**
     * Only replaces the stored selection and arguments; they take effect the next time the loader
     * queries.
     */
    public void updateLoaderByBucketId(String currentBucketId) {
        setSelection(getSelectionByBucket(currentBucketId));
        setSelectionArgs(buildSelectionArgs(currentBucketId));
    }

    public VideoCursorLoader(Context context, String selection, String[] selectionArgs) {
        super(context, contentUri, projection, selection,
                selectionArgs, MediaStore.MediaColumns.DATE_TAKEN + " DESC");
    }

    public static String getSelectionByBucket(String bucketId) {
        if (MediaAlbums.All_BUCKET_ID.equals(bucketId)) {
            return "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)"
                    + " AND " + MediaStore.MediaColumns.SIZE + ">0";
        } else {
            return MediaStore.MediaColumns.BUCKET_ID + "=?"
                    + " AND " + MediaStore.MediaColumns.SIZE + ">0"
                    + " AND " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?";
        }
    }
}
