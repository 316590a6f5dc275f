package com.taobao.taopai.business.record.model;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.Serializable;

/**
 * A local video the picker and clip pages work on: its file, media-store id, size, length and
 * rotation, the clip range and crop picked for it, and its place in the picker list.
 */
public class VideoInfo implements Serializable {

    public String path;
    /** Media-store id; -1 when the video is not in the media store. */
    public long videoId = -1;
    public String uri;
    public int width;
    public int height;
    /** Length in milliseconds. */
    public long duration;
    public int rotation;
    public int ratioType;

    /** Clip range in milliseconds; outPoint Long.MAX_VALUE means up to the end. */
    public long inPoint;
    public long outPoint = Long.MAX_VALUE;
    /** x, y, width, height of the crop, or null. */
    public int[] cropRect;

    public boolean checked;
    public int defaultindex;

    public VideoInfo() {
    }

    public VideoInfo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Uri getUri() {
        return uri == null ? null : Uri.parse(uri);
    }

    public void setUri(Uri uri) {
        this.uri = uri == null ? null : uri.toString();
    }

    /** The media-store uri of the video, else its own uri. */
    public Uri getContentUri() {
        if (videoId >= 0) {
            return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId);
        }
        return getUri();
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRatioType() {
        return ratioType;
    }

    public void setRatioType(int ratioType) {
        this.ratioType = ratioType;
    }

    /** Width as shown, after the rotation. */
    public int getDisplayWidth() {
        return rotation % 180 == 0 ? width : height;
    }

    /** Height as shown, after the rotation. */
    public int getDisplayHeight() {
        return rotation % 180 == 0 ? height : width;
    }
}
