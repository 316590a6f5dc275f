/*
 * Shows media in a four-column grid fed by AlbumCursorHelper. onViewCreated builds the adapter and
 * starts the helper with the fragment arguments, and the helper calls back onLoadFinished with the
 * loaded list. Selection state lives in the adapter, so the selection getters return empty lists
 * until the view exists. Item clicks go straight to the MediaSelectListener, which must be set
 * before onViewCreated because the adapter takes it there.
 */
package com.taobao.taopai2.album;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import drabelor.picker.MediaSelectListener;

import com.taobao.drabelor.business.DimenRes2;
import com.taobao.drabelor.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.drabelor.business.image.album.loader.AlbumCursorHelper;
import com.taobao.android.pissarro.album.view.GridItemDecoration;
import com.taobao.taopai2.album.bean.MediaBean;

import java.util.Collections;
import java.util.List;

import app.image.ExifUtils;

import app.common.DrabelorConfig;

import tallato.MediaTypeUtils;

public class AlbumGridFragment extends
        BaseGalleryGridFragment implements AlbumCursorHelper.MediaListCallback {

    public RecyclerView recyclerView;
    public TextView noImageTextView;
    public AlbumCursorHelper cursorHelper;
    public AlbumMediaAdapter adapter;
    public MediaSelectListener dataListener;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper exists only after onViewCreated, so it is destroyed only if created.
        if (cursorHelper != null) {
            cursorHelper.destroy();
        }
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes2.drabelor_image_grid_fragment;
    }

    @Override
    public void onLoaderReset() {
    }

    @Override
    public void restart(Bundle bundle) {
        // Restarts with the given bundle and false, while refreshData passes its own arguments and
        // true.
        cursorHelper.restart(bundle, false);
    }

    /**
     * 刷新数据
     * 指执行restart操作
     */
    @Override
    public void refreshData() {
        // Does nothing before the view is created.
        if (cursorHelper != null) {
            cursorHelper.restart((getArguments()), true);
        }
    }

    @Override
    public void setAlbumDataListener(MediaSelectListener dataListener) {
        this.dataListener = dataListener;
    }

    @Override
    public void setSelectedListData(List<MediaBean> selectedListData) {
        // A selection set before the adapter exists is dropped.
        if (adapter != null) {
            adapter.setChecked(selectedListData);
        }
    }

    @Override
    public List<MediaBean> getSelectedListData() {
        if (adapter == null) {
            return Collections.emptyList();
        }

        return adapter.getChecked();
    }

    @Override
    public List<MediaBean> getAllData() {
        if (adapter == null) {
            return Collections.emptyList();
        }
        return adapter.getAll();
    }

    /**
     * No null check, so this is only valid after onViewCreated.
     */
    public MediaBean getItem(int index) {
        return adapter.getItem(index);
    }

    @Override
    public void onLoadFinished(List<MediaBean> list) {
        // Once the no-refresh flag is set, every load is ignored, including the listener callback
        // that hides the host's loading view.
        if (noNeedRefresh) {
            return;
        }
        // The listener hears of each load before the list is checked, so loading ends even for an
        // empty album.
        if (dataListener != null) {
            dataListener.onDataLoadFinish();
        }

        if (list.size() > 0) {
            if (adapter == null) {
                return;
            }
            // A non-empty load the same size as the current data counts as unchanged; for example,
            // a reload of 120 items onto 120 keeps the old list.
            if (adapter.getAll() != null && adapter.getAll().size() == list.size()) {
                return;//不重复加载
            }
            adapter.replace(list);
            recyclerView.scrollToPosition(0);
            recyclerView.setVisibility(View.VISIBLE);
            noImageTextView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            noImageTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(IdRes2.grid);
        recyclerView.setBackgroundColor(Color.WHITE);
        noImageTextView = view.findViewById(IdRes2.no_image_textview);

        recyclerView.setHasFixedSize(true);

        int space = getResources().getDimensionPixelSize(DimenRes2.drabelor_media_gallery_grid_spacing);
        recyclerView.addItemDecoration(new GridItemDecoration(space));
        // Whether items prefer file paths comes from config and is passed to the adapter with
        // params.
        boolean preferPath = DrabelorConfig.getImageGalleryPreferFilePath();
        adapter = new AlbumMediaAdapter(getActivity(), recyclerView, preferPath, params);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 4));
        // The listener is captured here, so a later setAlbumDataListener does not reach the
        // adapter.
        adapter.setOnItemClickListener(dataListener);
        cursorHelper = new AlbumCursorHelper(getActivity(), this);
        // The media type to query comes from params and must be set before start.
        cursorHelper.setMediaType(MediaTypeUtils.getMediaType(params));
        cursorHelper.start(getArguments());
        // When the permission bubble shows, clipToPadding is false so the last rows can scroll
        // clear of the 66dp bottom space while still drawing into it.
        if (permissionBubble != null && permissionBubble.getVisibility() == View.VISIBLE) {
            recyclerView.setClipToPadding(false);
            //设置屏幕底部空间
            recyclerView.setPadding(0, 0, 0, ExifUtils.dp2px(getContext(), 66f));
        }
    }
}
