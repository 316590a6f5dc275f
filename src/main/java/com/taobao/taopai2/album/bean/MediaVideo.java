/*
 * Album item for a video: a new instance sets mediaType to 2, and CREATOR rebuilds parcelled ones
 * through the parent's Parcel constructor.
 */
package com.taobao.taopai2.album.bean;

import android.os.Parcel;

/**
 * A video of the album (media type 2).
 */
public class MediaVideo extends MediaBean {

    public MediaVideo() {
        this.mediaType = 2;
    }

    public MediaVideo(Parcel in) {
        super(in);
    }

    public static final Creator<MediaVideo> CREATOR = new Creator<MediaVideo>() {
        @Override
        public MediaVideo createFromParcel(Parcel source) {
            return new MediaVideo(source);
        }

        @Override
        public MediaVideo[] newArray(int size) {
            return new MediaVideo[size];
        }
    };
}
