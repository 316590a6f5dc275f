package com.taobao.taopai2.album.bean;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.taobao.android.mediapick.media.LocalMedia;

/**
 * One picture or video of the album (media type 1 or 2), as read from the media store: its row id, file path, size,
 * name, MIME type, dimensions, duration and rotation, the cover shown for it and its place in the list. Subclasses
 * parcel their own fields after these.
 */
public class MediaBean implements Parcelable {
    public long id = -1L;
    public String path;
    public String originalPath;
    public long size;
    public String displayName;
    public String mimeType;
    public long width;
    public long height;
    public int mediaType;
    public long duration;
    public int rotation = -1;
    public String coverPath;
    public String coverUri;
    public long lastModifiedTime;
    public int posInList;
    public boolean isEdited;
    /** The pick client's item this bean was made from (not parcelled). */
    public LocalMedia localMedia;

    public MediaBean() {
    }

    public MediaBean(Parcel in) {
        id = in.readLong();
        path = in.readString();
        originalPath = in.readString();
        size = in.readLong();
        displayName = in.readString();
        mimeType = in.readString();
        width = in.readLong();
        height = in.readLong();
        mediaType = in.readInt();
        duration = in.readLong();
        rotation = in.readInt();
        coverPath = in.readString();
        coverUri = in.readString();
        lastModifiedTime = in.readLong();
        posInList = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeString(originalPath);
        dest.writeLong(size);
        dest.writeString(displayName);
        dest.writeString(mimeType);
        dest.writeLong(width);
        dest.writeLong(height);
        dest.writeInt(mediaType);
        dest.writeLong(duration);
        dest.writeInt(rotation);
        dest.writeString(coverPath);
        dest.writeString(coverUri);
        dest.writeLong(lastModifiedTime);
        dest.writeInt(posInList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaBean> CREATOR = new Creator<MediaBean>() {
        @Override
        public MediaBean createFromParcel(Parcel source) {
            return new MediaBean(source);
        }

        @Override
        public MediaBean[] newArray(int size) {
            return new MediaBean[size];
        }
    };

    /** The same media-store row is the same picture, whichever copy (parcelled, parsed) holds it. */
    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof MediaBean && id >= 0 && id == ((MediaBean) o).id;
    }

    @Override
    public int hashCode() {
        return id >= 0 ? Long.hashCode(id) : System.identityHashCode(this);
    }

    public boolean isVideo() {
        return mediaType == 2;
    }

    /** The media-store address of this row: the video or image table by the media type. */
    public Uri getContentUri() {
        Uri base = isVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        return ContentUris.withAppendedId(base, id);
    }

    /** The file path, or the media-store address when there is no path. */
    public String getPathOrUri() {
        return !TextUtils.isEmpty(path) || id < 0 ? path : getContentUri().toString();
    }

    /** From Android Q on, a media-store row is read through its address; before, through its path. */
    public String getPathOrUriQCompat() {
        return Build.VERSION.SDK_INT >= 29 && id >= 0 ? getContentUri().toString() : getPathOrUri();
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getOriginalPath() { return originalPath; }
    public void setOriginalPath(String originalPath) { this.originalPath = originalPath; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public long getWidth() { return width; }
    public void setWidth(long width) { this.width = width; }
    public long getHeight() { return height; }
    public void setHeight(long height) { this.height = height; }
    public int getMediaType() { return mediaType; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public int getRotation() { return rotation; }
    public void setRotation(int rotation) { this.rotation = rotation; }
    public String getCoverPath() { return coverPath; }
    public void setCoverPath(String coverPath) { this.coverPath = coverPath; }
    public String getCoverUri() { return coverUri; }
    public void setCoverUri(String coverUri) { this.coverUri = coverUri; }
    public long getLastModifiedTime() { return lastModifiedTime; }
    public void setLastModifiedTime(long lastModifiedTime) { this.lastModifiedTime = lastModifiedTime; }
    public int getPosInList() { return posInList; }
    public void setPosInList(int posInList) { this.posInList = posInList; }
    public boolean isEdited() { return isEdited; }
    public void setEdited(boolean edited) { isEdited = edited; }
    public LocalMedia getLocalMedia() { return localMedia; }
    public void setLocalMedia(LocalMedia localMedia) { this.localMedia = localMedia; }
}
