/*
 * Shows media images in a three-column grid backed by MediaImageAdapter, filled by
 * ImageCursorHelper using the fragment's arguments. The item-click and checked-change listeners
 * must be set before onViewCreated, because they are handed to the adapter only there; a later set
 * changes only the field. Every accessor and mutator delegates to the adapter or the helper, which
 * exist only after onViewCreated has run.
 */
package com.taobao.android.pissarro.album.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.pissarro.album.adapter.MediaImageAdapter;
import com.taobao.taopai.business.image.edit.entities.MediaImage;
import com.taobao.android.pissarro.album.loader.ImageCursorHelper;
import com.taobao.android.pissarro.album.view.GridItemDecoration;

import lib.media.picker.pissarro.DimenRes;
import lib.media.picker.pissarro.IdRes2;
import com.taobao.android.pissarro.LayoutRes;

import java.util.List;

public class ImageGridFragment extends BaseFragment implements ImageCursorHelper.ImageListCallback {

    public static final int GRID_SPAN_COUNT = 3;
    public RecyclerView recyclerView;
    public MediaImageAdapter adapter;
    public ImageCursorHelper cursorHelper;

    public AdapterView.OnItemClickListener itemClickListener;
    public MediaImageAdapter.OnCheckedChangeListener checkedChangeListener;

    public List<MediaImage> getAll() {
        return adapter.getAll();
    }

    public List<MediaImage> getChecked() {
        return adapter.getChecked();
    }

    public MediaImage getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes.pissarro_image_grid_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shuts down the helper created in onViewCreated, so it relies on the view having been
        // created.
        cursorHelper.destory();
    }

    @Override
    public void onLoadFinished(List<MediaImage> data) {
        // Each load replaces the whole list and jumps back to the top, so the scroll position is
        // not kept across reloads.
        adapter.replace(data);
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onLoaderReset() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(IdRes2.grid);

        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), GRID_SPAN_COUNT);
        recyclerView.setLayoutManager(layoutManager);
        // The spacing dimension is resolved to whole pixels before it goes to the item decoration.
        int spacing = getResources().getDimensionPixelSize(DimenRes.pissarro_grid_spacing);
        recyclerView.addItemDecoration(new GridItemDecoration(spacing));

        adapter = new MediaImageAdapter(getActivity(), recyclerView);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setOnCheckedChangeListener(checkedChangeListener);

        cursorHelper = new ImageCursorHelper(getActivity(), this);
        // Loading starts as soon as the view exists; results arrive through onLoadFinished.
        cursorHelper.start(getArguments());
    }

    /**
     * Unlike onLoadFinished, this goes through the adapter's diff-based replace and does not
     * scroll.
     */
    public void replaceWithDiff(List<MediaImage> data) {
        adapter.replaceWithDiff(data);
    }

    /**
     * Reloads with new arguments through the same helper; the new data again arrives through
     * onLoadFinished.
     */
    public void restart(Bundle args) {
        cursorHelper.restart(args);
    }

    public void setChecked(List<MediaImage> checkedList) {
        adapter.setChecked(checkedList);
    }

    public void setOnCheckedChangeListener(MediaImageAdapter.OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
