/*
 * Models one media album (bucket) row and carries it between components as a Parcelable. valueOf
 * builds an instance from a cursor row: one branch keeps a content Uri and the other keeps a file
 * path as the cover. The parcel carries only the bucket id, the display name, the count and the
 * cover path, so id and uri come back as 0 and null after unparcelling.
 * getBucketDisplayName(Context) swaps in a localized label for the synthetic "all" bucket.
 */
package com.taobao.taopai.business.image.album.entities;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.taobao.taopai.business.StringIds;

import tallato.MediaTypeUtils;

public class MediaAlbums implements Parcelable {
    private long id;
    private String bucketId;
    private String bucketDisplayName;
    private int count;

    private String coverPath;

    private Uri uri;

    public static final Creator<MediaAlbums> CREATOR = new Creator<MediaAlbums>() {
        @Override
        public MediaAlbums createFromParcel(Parcel source) {
            // Reads the four fields in the same order writeToParcel writes them; reordering either
            // side would scramble the fields.
            MediaAlbums mediaAlbums = new MediaAlbums();
            mediaAlbums.bucketId = source.readString();
            mediaAlbums.bucketDisplayName = source.readString();
            mediaAlbums.count = source.readInt();
            mediaAlbums.coverPath = source.readString();
            return mediaAlbums;
        }

        @Override
        public MediaAlbums[] newArray(int size) {
            return new MediaAlbums[size];
        }
    };
    /**
     * The string "-1", used as the id of the combined "all" bucket; getBucketDisplayName(Context)
     * compares against it.
     */
    public static final String All_BUCKET_ID = String.valueOf(-1);
    public static final String ALL_BUCKET_DISPLAY_NAME = "All";
    /**
     * Cursor column read by valueOf when the Uri-based branch is taken.
     */
    public static final String COLUMN_URI = "uri";

    public MediaAlbums(long id, String bucketId, String bucketDisplayName,
                       String coverPath, int count) {
        super();
        this.id = id;
        this.bucketDisplayName = bucketDisplayName;
        this.bucketId = bucketId;
        this.count = count;
        this.coverPath = coverPath;
    }

    public MediaAlbums() {

    }

    /**
     * Uri-based variant: coverPath stays null and the cover is reached through getUri().
     */
    public MediaAlbums(long id,String bucketId, String bucketDisplayName,Uri uri,
                       int count) {
        super();
        this.id = id;
        this.bucketDisplayName = bucketDisplayName;
        this.bucketId = bucketId;
        this.count = count;
        this.uri = uri;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public String getBucketId() {
        return this.bucketId;
    }

    public void setBucketDisplayName(String bucketDisplayName) {
        this.bucketDisplayName = bucketDisplayName;
    }

    public String getBucketDisplayName() {
        return this.bucketDisplayName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCoverPath() {
        return this.coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public long getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bucketId);
        dest.writeString(bucketDisplayName);
        dest.writeInt(count);
        dest.writeString(coverPath);
    }

    /**
     * Expects the cursor to already be positioned on a row containing _id, bucket_id,
     * bucket_display_name and count. It also needs "uri" or "_data", depending on which branch
     * runs.
     */
    public static MediaAlbums valueOf(Cursor cursor) {
        // Taken when MediaTypeUtils.isTargetSdkAbove29() is true: builds the album from the "uri"
        // column, otherwise from the "_data" path column.
        if (MediaTypeUtils.isTargetSdkAbove29()) {
            String uri;
            uri = cursor.getString(cursor.getColumnIndex(COLUMN_URI));
            // A null uri column is turned into an empty string before parsing, so uri is never
            // null on this branch.
            return new MediaAlbums(
                    cursor.getLong(cursor.getColumnIndex("_id")),
                    cursor.getString(cursor.getColumnIndex("bucket_id")),
                    cursor.getString(cursor.getColumnIndex("bucket_display_name")),
                    Uri.parse(uri == null ?"":uri),
                    cursor.getInt(cursor.getColumnIndex("count"))
            );
        } else {
            return new MediaAlbums(
                    cursor.getLong(cursor.getColumnIndex("_id")),
                    cursor.getString(cursor.getColumnIndex("bucket_id")),
                    cursor.getString(cursor.getColumnIndex("bucket_display_name")),
                    cursor.getString(cursor.getColumnIndex("_data")),
                    cursor.getInt(cursor.getColumnIndex("count"))
            );
        }

    }

    public String getBucketDisplayName(Context context) {
        // Only the "-1" bucket gets the localized all-photos label; every other bucket returns its
        // stored name unchanged, possibly null.
        if (All_BUCKET_ID.equals(bucketId)) {
            return context.getString(StringIds.drabelor_pissarro_all_photos);
        }
        return bucketDisplayName;
    }

    public Uri getUri() {
        return uri;
    }
}
