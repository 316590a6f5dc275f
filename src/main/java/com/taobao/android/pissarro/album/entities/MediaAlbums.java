/*
 * Models one media-store album (bucket id, display name, cover image, item count) and lets it
 * travel between components as a Parcelable. Instances come from a cursor row through valueOf, or
 * from a parcel through CREATOR, which reads the fields in the order writeToParcel writes them.
 * The bucket id "-1" marks the combined all-photos album, whose display name is replaced by a
 * localized string when a Context is supplied.
 */
package com.taobao.android.pissarro.album.entities;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import lib.media.pissarro.sdk.StringRes;
import com.taobao.android.pissarro.helper.BroadcastHelper;

public class MediaAlbums implements Parcelable {

  public static final String ALL_BUCKET_DISPLAY_NAME = "All";
  /**
   * String.valueOf(-1) gives "-1", the bucket id that getBucketDisplayName(Context) checks for the
   * all-photos entry.
   */
  public static final String All_BUCKET_ID = String.valueOf(-1);

  public String bucketId;
  public String bucketDisplayName;
  public int count;
  public String coverPath;

  public MediaAlbums(String bucketId, String bucketDisplayName, String coverPath, int count) {
    this.bucketDisplayName = bucketDisplayName;
    this.bucketId = bucketId;
    this.count = count;
    this.coverPath = coverPath;
  }

  /**
   * The cursor must already be on a row and must expose _id, bucket_id, bucket_display_name and
   * count columns, plus DATA when the non-Q branch is taken; the cursor is only read, never moved
   * or closed.
   */
  public static MediaAlbums valueOf(Cursor cursor) {
    String _id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
    // When BroadcastHelper.isAndroidQ() is true, the cover is a content URI built from the row's
    // _id (for _id "42", EXTERNAL_CONTENT_URI plus "/42"); otherwise it is the raw DATA column
    // value.
    String coverPath = BroadcastHelper.isAndroidQ()
        ? Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, _id).toString()
        : cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));

    return new MediaAlbums(cursor.getString(cursor.getColumnIndex("bucket_id")),
        cursor.getString(cursor.getColumnIndex("bucket_display_name")),
        coverPath,
        cursor.getInt(cursor.getColumnIndex("count")));
  }

  public String getBucketDisplayName() {
    return bucketDisplayName;
  }

  public String getBucketId() {
    return bucketId;
  }

  public int getCount() {
    return count;
  }

  public String getCoverPath() {
    return coverPath;
  }

  public void setBucketDisplayName(String bucketDisplayName) {
    this.bucketDisplayName = bucketDisplayName;
  }

  public void setBucketId(String bucketId) {
    this.bucketId = bucketId;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setCoverPath(String coverPath) {
    this.coverPath = coverPath;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Write order is bucketId, bucketDisplayName, coverPath, count; createFromParcel must read in
   * exactly this order or the fields are swapped.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(bucketId);
    dest.writeString(bucketDisplayName);
    dest.writeString(coverPath);
    dest.writeInt(count);
  }

  public static final Parcelable.Creator<MediaAlbums> CREATOR =
      new Parcelable.Creator<MediaAlbums>() {
        public MediaAlbums createFromParcel(Parcel in) {
          MediaAlbums mediaAlbums = new MediaAlbums();
          mediaAlbums.bucketId = in.readString();
          mediaAlbums.bucketDisplayName = in.readString();
          mediaAlbums.coverPath = in.readString();
          mediaAlbums.count = in.readInt();
          return mediaAlbums;
        }

        public MediaAlbums[] newArray(int size) {
          return new MediaAlbums[size];
        }
      };

  public MediaAlbums() {

  }

  /**
   * Returns the localized all-photos string instead of the stored name for the "-1" bucket, so the
   * label follows the device language; any other bucket returns the stored name unchanged.
   */
  public String getBucketDisplayName(Context context) {
    if (All_BUCKET_ID.equals(bucketId)) {
      return context.getString(StringRes.pissarro_all_photos);
    }
    return this.bucketDisplayName;
  }
}
