/*
 * Shows album images in a RecyclerView grid, with a text view shown instead when the album is
 * empty. onViewCreated builds the adapter and starts an AlbumCursorHelper with the fragment
 * arguments. The helper parses rows off the main thread and hands the list back through
 * onLoadFinished, which sorts it, keeps only MediaImage items and replaces the adapter contents.
 * refreshData and restart reload through the same helper, and onDestroy tears it down. Selection
 * state lives in the adapter, so the selection getters and setters here forward to it.
 */
package com.taobao.drabelor.business.image.album.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import drabelor.picker.MediaSelectListener;

import com.taobao.taopai.business.image.album.adapter.MediaImageAdapter;
import com.taobao.drabelor.business.image.album.loader.AlbumCursorHelper;
import com.taobao.taopai.business.image.edit.entities.MediaImage;
import com.taobao.android.pissarro.album.view.GridItemDecoration;
import com.taobao.drabelor.business.DimenRes2;
import com.taobao.drabelor.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.taopai2.album.BaseGalleryGridFragment;
import com.taobao.taopai2.album.bean.MediaBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.image.ExifUtils;

import app.common.DrabelorConfig;

public class ImageGridFragment extends BaseGalleryGridFragment
        implements AlbumCursorHelper.MediaListCallback {

    public MediaImageAdapter adapter;

    public RecyclerView recyclerView;

    public AlbumCursorHelper cursorHelper;

    public MediaSelectListener albumDataListener;

    public TextView emptyView;

    @Override
    public int getLayoutResId() {
        return LayoutRes2.drabelor_image_grid_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (cursorHelper != null) {
            cursorHelper.destroy();
        }
    }

    @Override
    public void onLoadFinished(List<MediaBean> images) {
        // An empty list hides the grid and shows the empty view. A non-empty list whose size
        // equals the adapter's current item count is ignored, so a reload that returns 40 beans
        // while the grid already holds 40 leaves the grid as it is.
        if (images.size() > 0) {
            if (images.size() == adapter.getItemCount()) {
                return;
            }
            // Sorts newest first by last-modified time. The count check above runs on the
            // unfiltered list, before non-image beans are dropped.
            Collections.sort(images, new Comparator<MediaBean>() {
                @Override
                public int compare(MediaBean o1, MediaBean o2) {
                    return Long.compare(o2.getLastModifiedTime(), o1.getLastModifiedTime());
                }
            });
            List<MediaBean> imageList = new ArrayList<>();
            for (MediaBean mediaBean : images) {
                if (mediaBean instanceof MediaImage) {
                    imageList.add((MediaImage) mediaBean);
                }
            }
            // replace swaps the adapter's whole data set for the filtered list.
            adapter.replace(imageList);

            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onLoaderReset() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init Grid View
        recyclerView = view.findViewById(IdRes2.grid);
        emptyView = view.findViewById(IdRes2.no_image_textview);
        recyclerView.setHasFixedSize(true);

        // The value is a pixel size read from the grid-spacing dimension resource and passed to
        // GridItemDecoration.
        int spancount = getResources().getDimensionPixelSize(DimenRes2.drabelor_pissarro_grid_spacing);
        recyclerView.addItemDecoration(new GridItemDecoration(spancount));
        boolean preferFilePath = DrabelorConfig.getImageGalleryPreferFilePath();

        adapter = new MediaImageAdapter(getActivity(), recyclerView, preferFilePath);
        recyclerView.setAdapter(adapter);
        // albumDataListener must already be set when this view is created, because it is handed to
        // the adapter only here.
        adapter.setOnItemClickListener(albumDataListener);

        // start loading the media cursor
        cursorHelper = new AlbumCursorHelper(getActivity(), this);
        // Results arrive later through onLoadFinished, since this fragment is the helper's
        // callback.
        cursorHelper.start(getArguments());

        // permissionBubble comes from the base class. While it is showing, the list gets 66dp of
        // bottom padding and draws into that padding, so the last row can be scrolled clear of
        // that strip.
        if (permissionBubble != null && permissionBubble.getVisibility() == View.VISIBLE) {
            recyclerView.setClipToPadding(false);
            recyclerView.setPadding(0, 0, 0, ExifUtils.dp2px(getContext(), 66f));
        }
    }

    @Override
    public void refreshData() {
        // Forces a reload even when the album bucket has not changed. Before onViewCreated there
        // is no helper, so nothing happens.
        if (cursorHelper != null) {
            cursorHelper.restart(getArguments(), true);
        }
    }

    @Override
    public void restart(Bundle args) {
        // Passes forceRefresh false, so args naming the bucket already shown are ignored. This
        // needs onViewCreated to have run, because cursorHelper is only set there.
        cursorHelper.restart(args, false);
    }

    public void scrollToTargetPos(int pos) {
        // Out-of-range positions are ignored: with 10 items, pos 10 or -1 does nothing.
        if (pos >= 0 && pos < adapter.getItemCount()) {
                recyclerView.scrollToPosition(pos);
        }
    }

    @Override
    public List<MediaBean> getAllData() {
        return adapter.getAll();
    }

    public MediaBean getItem(int pos) {
        return adapter.getItem(pos);
    }

    @Override
    public void setAlbumDataListener(MediaSelectListener albumDataListener) {
        this.albumDataListener = albumDataListener;
    }

    public void setChecked(List<MediaBean> images) {
        adapter.setChecked(images);
    }

    @Override
    public List<MediaBean> getSelectedListData() {
        // Returns a new list, so callers can add to or remove from it without changing the
        // adapter's checked list.
        return new ArrayList<>(adapter.getChecked());
    }

    @Override
    public void setSelectedListData(List<MediaBean> praData) {
        adapter.setChecked(praData);
    }

    public void replaceWithDiff(List<MediaBean> images) {
        adapter.replaceWithDiff(images);
    }

}
