/*
 * Builds one selection over the external files table from a media type, an optional bucket id and
 * optional mime types, reads every matching row into a Row, then either groups rows into buckets
 * or turns them into image and video media. All three public queries go through the single private
 * query, which sorts by date added descending, so within each bucket the first row seen is its
 * newest file. Values always travel as bound arguments; only the placeholders are written into the
 * selection text.
 */
package mediaquery;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.taobao.android.mediapick.MediaDataSource;
import com.taobao.android.mediapick.media.ImageMedia;
import com.taobao.android.mediapick.media.LocalMedia;
import com.taobao.android.mediapick.media.Media;
import com.taobao.android.mediapick.media.MediaBucket;
import com.taobao.android.mediapick.media.VideoMedia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads buckets and their media from the media store's files table. mediaType is the data source's:
 * 0 images and videos, 1 images, 2 videos. Newest first.
 */
public class BucketQuery {

    public static final String ALL_MEDIA = "all_media";

    private static final Uri FILES = MediaStore.Files.getContentUri("external");
    /**
     * The cursor reads in query use these columns by position 0 to 12, so reordering or inserting
     * a column here shifts every value read there.
     */
    private static final String[] PROJECTION = {
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED,
            "width", "height", "orientation", "duration", MediaStore.Files.FileColumns.MEDIA_TYPE,
            "bucket_id", "bucket_display_name"};

    /** One bucket per folder that holds media of the type, in the order of their newest file. */
    public static List<MediaBucket> queryBucketList(Context context, int mediaType, MediaDataSource.Filter filter) {
        // LinkedHashMap keeps insertion order, and rows arrive newest first, so buckets come out
        // ordered by their newest file.
        Map<Long, MediaBucket> buckets = new LinkedHashMap<>();
        for (Row media : query(context, mediaType, filter, null)) {
            MediaBucket bucket = buckets.get(media.bucketId);
            if (bucket == null) {
                // The first row met for a bucket id is its newest, so that row supplies the
                // bucket's cover path and mime type.
                bucket = newBucket(media, media.bucketId, media.bucketName, mediaType);
                buckets.put(media.bucketId, bucket);
            }
            // Counts every row of the bucket that passed the type and mime filter.
            bucket.count++;
        }
        return new ArrayList<>(buckets.values());
    }

    /** The bucket of all media of the type (bucketId -1) named name, or null when there is none. */
    public static MediaBucket queryAllBucket(Context context, int mediaType, String name) {
        // No filter is passed, so this count covers every image or video of the type, whatever
        // mime types the list queries limit to.
        List<Row> rows = query(context, mediaType, null, null);
        if (rows.isEmpty()) return null;
        // rows.get(0) is the newest media overall; the id -1 is what queryMediaListByBucket reads
        // as no bucket restriction.
        MediaBucket bucket = newBucket(rows.get(0), -1, name, mediaType);
        bucket.count = rows.size();
        return bucket;
    }

    /** The media of the bucket (all of the type when its bucketId is -1). */
    public static List<Media> queryMediaListByBucket(Context context, MediaBucket bucket, int mediaType, MediaDataSource.Filter filter) {
        List<Media> list = new ArrayList<>();
        // A null bucket also lists every media of the type.
        Long bucketId = bucket == null || bucket.bucketId == -1 ? null : bucket.bucketId;
        for (Row row : query(context, mediaType, filter, bucketId)) {
            // Rows of the video media type become VideoMedia and every other row becomes
            // ImageMedia; the selection admits only image and video types.
            LocalMedia media = row.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO ? new VideoMedia() : new ImageMedia();
            media.id = row.id;
            media.path = row.path;
            media.displayName = row.displayName;
            media.mimeType = row.mimeType;
            media.mediaType = row.mediaType;
            media.width = row.width;
            media.height = row.height;
            media.orientation = row.orientation;
            media.dateAddTime = row.dateAddTime;
            media.fileSize = row.fileSize;
            if (media instanceof VideoMedia) ((VideoMedia) media).duration = row.duration;
            list.add(media);
        }
        return list;
    }

    private static MediaBucket newBucket(LocalMedia newest, long bucketId, String name, int mediaType) {
        MediaBucket bucket = new MediaBucket();
        // The cast keeps the low 32 bits, so -1 stays -1, while bucketId keeps the full long
        // value.
        bucket.id = (int) bucketId;
        bucket.bucketId = bucketId;
        bucket.bucketType = mediaType;
        bucket.displayName = name;
        bucket.path = newest.path;
        bucket.mimeType = newest.mimeType;
        bucket.mediaType = newest.mediaType;
        return bucket;
    }

    /**
     * Carries the bucket columns and duration read per row on top of the LocalMedia fields, so
     * newBucket can take a row directly as its newest media.
     */
    private static class Row extends LocalMedia {
        long bucketId;
        String bucketName;
        long duration;
    }

    private static List<Row> query(Context context, int mediaType, MediaDataSource.Filter filter, Long bucketId) {
        StringBuilder selection = new StringBuilder();
        List<String> args = new ArrayList<>();
        selection.append(MediaStore.Files.FileColumns.MEDIA_TYPE);
        // Example: mediaType 1 gives "media_type=?" bound to the image type; 0 or any value other
        // than 1 and 2 gives "media_type IN (?,?)" bound to image and video.
        if (mediaType == 1 || mediaType == 2) {
            selection.append("=?");
            args.add(String.valueOf(mediaType == 1 ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE : MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        } else {
            selection.append(" IN (?,?)");
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        }
        if (bucketId != null) {
            selection.append(" AND bucket_id=?");
            args.add(String.valueOf(bucketId));
        }
        // A null or empty mime array adds no clause; two mime types add " AND mime_type IN (?,?)"
        // with both bound in order.
        if (filter != null && filter.mimeTypes != null && filter.mimeTypes.length > 0) {
            selection.append(" AND ").append(MediaStore.MediaColumns.MIME_TYPE).append(" IN (");
            for (int i = 0; i < filter.mimeTypes.length; i++) {
                selection.append(i == 0 ? "?" : ",?");
                args.add(filter.mimeTypes[i]);
            }
            selection.append(')');
        }
        List<Row> rows = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(FILES, PROJECTION, selection.toString(),
                args.toArray(new String[0]), MediaStore.MediaColumns.DATE_ADDED + " DESC");
        // The resolver can return null; the caller then gets an empty list rather than an
        // exception.
        if (cursor == null) return rows;
        try {
            while (cursor.moveToNext()) {
                Row row = new Row();
                // _ID is read as a long and narrowed to the int field.
                row.id = (int) cursor.getLong(0);
                row.path = cursor.getString(1);
                row.displayName = cursor.getString(2);
                row.mimeType = cursor.getString(3);
                row.fileSize = cursor.getLong(4);
                row.dateAddTime = cursor.getLong(5);
                row.width = cursor.getInt(6);
                row.height = cursor.getInt(7);
                row.orientation = cursor.getInt(8);
                row.duration = cursor.getLong(9);
                row.mediaType = cursor.getInt(10);
                row.bucketId = cursor.getLong(11);
                row.bucketName = cursor.getString(12);
                rows.add(row);
            }
        } finally {
            // Closed in finally, so the cursor is released even if a read throws.
            cursor.close();
        }
        return rows;
    }
}
