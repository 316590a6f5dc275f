/*
 * Binds a cursor of album rows into a list where each row shows the album name, item count, a
 * cover image and, in the new UI, a selected-arrow marker. `newView` inflates one of two layouts
 * depending on whether the new UI is enabled for the given params, and `bindView` fills it from a
 * `MediaAlbums` built from the current cursor row. Cover loading uses one set of thumbnail options
 * sized in the constructor. The selected album is held in `mLastSelectAlbum`;
 * `setSelectMediaAlbum` replaces it and forces every visible row to rebind so the arrow moves.
 */
package com.taobao.taopai.business.image.album.adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.taopai.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.taopai.business.StringIds;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.image.album.entities.MediaAlbums;
import com.taobao.taopai.business.image.preview.view.roundedimageview.RoundedImageView;

import image.DisplayOptions;

import image.ImageLoader2;

import media.MediaCoverUtils;

import tallato.MediaTypeUtils;

import app.util3.PostRecordingUrls;

import app.common.ScreenUtils2;

import uiconfig.RecordUiConfig;

/** 相册mAdapter */
public class AlbumAdapter extends CursorAdapter {
    private Context mContext;
    private DrabelorParams mParams;
    /**
     * Null until `setSelectMediaAlbum` is called; while null, the "all" bucket is the one marked
     * as selected.
     */
    private MediaAlbums mLastSelectAlbum;
    /**
     * Built once in the constructor and reused for every path-based cover load.
     */
    private DisplayOptions mOptions;

    public AlbumAdapter(Context context, DrabelorParams params, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        mContext = context;
        this.mParams = params;
        initImageLoadOptions();
    }

    /**
     * Bounds thumbnails to a square of the maximum cover size, so width and height both use
     * `maxSize`.
     */
    private void initImageLoadOptions() {
        int maxSize = MediaCoverUtils.getMediaCoverMaxWidthHeight(mContext);
        mOptions = new DisplayOptions.Builder()
            .asThembnail()
            .override(maxSize, maxSize).build();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Reads the row the cursor is currently positioned on, as `CursorAdapter` positions it
        // before calling `bindView`.
        MediaAlbums item = MediaAlbums.valueOf(cursor);
        // bind name
        TextView textView = view.findViewById(IdRes2.album_display_name);
        textView.setText(item.getBucketDisplayName(mContext));
        // bind total count
        textView = view.findViewById(IdRes2.album_total);
        // The new UI shows the bare count, such as "12"; the old UI formats the count into the
        // album-total string resource.
        textView.setText(RecordUiConfig.isNewUi(mParams) ? String.valueOf(item.getCount()) : String.format(mContext.getString(StringIds.drabelor_pissarro_album_total), item.getCount()));
        // bind image
        ImageView albumCover = (ImageView) view.findViewById(IdRes2.album_cover);
        albumCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Only rounded views get the 3dp corner radius; a plain `ImageView` layout is left square.
        if (albumCover instanceof RoundedImageView) {
            ((RoundedImageView) albumCover).setCornerRadius(ScreenUtils2.dpToPx(mContext, 3.0F));
        }

        // Above target SDK 29 the cover is loaded by the album's content URI; otherwise the cover
        // path is used when it is an image, and a video thumbnail looked up by the item id is used
        // when it is not.
        if (MediaTypeUtils.isTargetSdkAbove29()) {
            ImageLoader2.setImageUri(albumCover, item.getUri());
        } else {
            String coverUrl = item.getCoverPath();
            if (PostRecordingUrls.isImageUri(coverUrl)) {
                ImageLoader2.setImageUrl(albumCover, coverUrl, mOptions);
            } else {
                ImageLoader2.setImageUri(albumCover, ImageLoader2.getVideoThumbnailUri(mContext, item.getId()));
            }
        }
        if (RecordUiConfig.isNewUi(mParams)){
            // With no explicit selection, the arrow shows only on the row whose bucket id equals
            // the all-bucket id.
            if (null == mLastSelectAlbum) {
                view.findViewById(IdRes2.album_arrow_selected).setVisibility(TextUtils.equals(item.getBucketId(), MediaAlbums.All_BUCKET_ID) ? View.VISIBLE : View.GONE);
            } else{
                // Once an album is selected, rows are matched by id, so exactly the rows sharing
                // that id show the arrow.
                view.findViewById(IdRes2.album_arrow_selected).setVisibility(item.getId()==mLastSelectAlbum.getId() ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The layout choice here must agree with the new-UI check in `bindView`, which looks up
        // the arrow view only for the new-UI layout.
        return LayoutInflater.from(context).inflate(RecordUiConfig.isNewUi(mParams) ? LayoutRes2.drabelor_album_item_message_version : LayoutRes2.drabelor_album_item, parent, false);
    }

    /**
     * `notifyDataSetChanged` rebinds visible rows so the arrow reflects the new selection.
     */
    public void setSelectMediaAlbum(MediaAlbums item) {
        mLastSelectAlbum = item;
        notifyDataSetChanged();
    }
}
