/*
 * Binds each row of an album cursor to a list item that shows the album's display name, a
 * formatted item count and a cover thumbnail. CursorAdapter calls newView only when no view can be
 * reused, then calls bindView for every row, so all per-row content is set in bindView.
 */
package com.taobao.android.pissarro.album.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.android.pissarro.album.entities.MediaAlbums;

import pissarro.sdk.internal.core.IdRes2;
import com.taobao.android.pissarro.LayoutRes;
import com.taobao.android.pissarro.PissarroSdk;
import pissarro.sdk.internal.core.StringRes;
import image.DisplayOptions;

public class AlbumAdapter extends CursorAdapter {
    public Context mContext;
    /**
     * Covers are requested as thumbnails resized to 300 by 300. The options are built once and
     * shared by every row.
     */
    public DisplayOptions mOptions = new DisplayOptions.Builder()
            .asThembnail()
            .override(300, 300)
            .build();

    public AlbumAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        mContext = context;
    }

    public AlbumAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
        mContext = context;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The cursor is already positioned on the row being bound, and valueOf reads that row into
        // an album object.
        MediaAlbums image = MediaAlbums.valueOf(cursor);
        TextView albumDisplayName = (TextView) view.findViewById(IdRes2.album_display_name);
        albumDisplayName.setText(image.getBucketDisplayName(mContext));
        TextView albumTotal = (TextView) view.findViewById(IdRes2.album_total);
        // The album's count fills the localized total-count format string.
        albumTotal.setText(String.format(mContext.getString(StringRes.pissarro_album_total), image.getCount()));
        ImageView albumCover = (ImageView) view.findViewById(IdRes2.album_cover);
        // Each bind asks the shared image loader to show this album's cover in the possibly
        // recycled ImageView.
        PissarroSdk.getImageLoader().display(image.getCoverPath(), mOptions, albumCover);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the list adds the returned view itself.
        return LayoutInflater.from(context).inflate(LayoutRes.pissarro_album_item, parent, false);
    }
}
