/*
 * Holds one image entry for the album and edit screens: a MediaBean with media type 1, plus a
 * per-image filter choice, a state string, a local flag and a draft id. Instances come from a
 * MediaStore images cursor through valueOf, or from a Parcel through CREATOR. Parceling writes the
 * base fields and then one int for isEdited, and CREATOR reads them back in that same order. The
 * filter fields, state, local and draftId are not written here, so an unparceled copy has their
 * defaults.
 */
package com.taobao.taopai.business.image.edit.entities;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai2.album.bean.MediaBean;

import app.common.DrabelorConfig;

import app.log.Logger;

public class MediaImage extends MediaBean {

    /**
     * Reads must mirror writeToParcel: the Parcel constructor consumes the base fields first, then
     * the one trailing int is read.
     */
    public static final Parcelable.Creator<MediaImage> CREATOR = new Parcelable.Creator<MediaImage>() {
        @Override
        public MediaImage createFromParcel(Parcel source) {
            MediaImage result = new MediaImage(source);
            // Only the value 1 means edited, and any other int reads as false.
            result.isEdited = source.readInt() == 1;
            return result;
        }

        @Override
        public MediaImage[] newArray(int size) {
            return new MediaImage[size];
        }
    };

    private boolean isFilterSet = false;

    /**
     * Null until setFilterRes is called, and getFilterRes returns it unchanged.
     */
    private FilterRes1 filterRes = null;

    private int filterPos = 0;

    private String state;

    /**
     * Defaults to true, so cursor-built images count as local unless setLocal(false) is called.
     */
    protected boolean local = true;

    private String draftId;

    public MediaImage() {
        this.mediaType = 1;
    }

    /**
     * Reads seven columns from the cursor's current row. If a read throws IllegalStateException,
     * the error is logged and null is returned, so callers must check for null.
     */
    public static MediaImage valueOf(Cursor cursor) {
        MediaImage image = null;
        try {
            image = new MediaImage(
                    cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)),
                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)),
                    cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE)),
                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)),
                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE)),
                    cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH)),
                    cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT))
            );
        } catch (IllegalStateException e) {
            Logger.e("MediaImage", "read cursor fail " + e.getMessage());
        }
        return image;
    }

    /**
     * A config flag picks between the two path getters on each call, so the result can change if
     * the flag changes at runtime.
     */
    public String getRegularPath() {
        if (DrabelorConfig.getMediaImagePreferFilePath()) {
            return getPathOrUri();
        } else {
            return getPathOrUriQCompat();
        }
    }

    public boolean isFilterSet() {
        return isFilterSet;
    }

    public void setFilterSet(boolean filterSet) {
        isFilterSet = filterSet;
    }

    public int getFilterPos() {
        return filterPos;
    }

    public void setFilterPos(int filterPos) {
        this.filterPos = filterPos;
    }

    public FilterRes1 getFilterRes() {
        return filterRes;
    }

    public void setFilterRes(FilterRes1 filterRes) {
        this.filterRes = filterRes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(isEdited ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MediaImage(Parcel parcel) {
        super(parcel);
    }

    /**
     * Sets media type 1 like the no-arg constructor, and uses the file path as the cover path too.
     */
    public MediaImage(long id, String path, long size, String displayName, String mimeType, long width, long height) {
        this.mediaType = 1;
        this.displayName = displayName;
        this.id = id;
        this.path = path;
        this.size = size;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        setCoverPath(path);
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    /**
     * Assigns only the path field and does not call the base method, so a cover path set by the
     * constructor stays at the old path.
     */
    @Override
    public void setPath(String path) {
        this.path = path;
    }

    public String getDraftId() {
        return draftId;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

}
