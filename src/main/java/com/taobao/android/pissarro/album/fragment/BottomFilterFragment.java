/*
 * Shows a horizontal strip of filter previews for one picture and reports which filter type the
 * user picks. On creation the fragment shrinks originalBitmap to a square thumbnail and hands it,
 * with the default filter list, to FilterTask. FilterTask renders each filter's preview off the
 * main thread and passes the finished list back through onPostExecute into the adapter. A tap on
 * an item sends its filter type to the registered listener, and setSelected lets the owner
 * highlight and scroll to a type chosen elsewhere. The bitmap and listeners are read when the
 * fragment and its view are created, so they must be set before that.
 */
package com.taobao.android.pissarro.album.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.pissarro.album.adapter.BottomFilterAdapter;
import com.taobao.android.pissarro.album.view.LinearItemDecoration;
import com.taobao.android.pissarro.util.GPUImageFilterTools;

import pissarro.sdk.core.base.R;
import pissarro.sdk.core.base.effect.filter.FilterItem;

import java.lang.ref.WeakReference;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * 滤镜模块
 */
public class BottomFilterFragment extends BaseFragment {

    public BottomFilterAdapter filterAdapter;
    public RecyclerView filterList;

    /**
     * Source picture for the previews. It is read once in onCreate, so changing it later does not
     * re-render them.
     */
    public Bitmap originalBitmap;
    public OnFilterChangedListener filterChangedListener;
    public View.OnClickListener closeClickListener;

    public interface OnFilterChangedListener {
        void onFilterChanged(GPUImageFilterTools.FilterType type);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pissarro_bottom_filter_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built here, before onViewCreated, so it already exists when the list is
        // bound and when the background task delivers its results.
        filterAdapter = new BottomFilterAdapter(getActivity());
        filterAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FilterItem item = filterAdapter.getItem(position);
                if (filterChangedListener != null) {
                    filterChangedListener.onFilterChanged(item.getType());
                }
            }
        });
        int itemSize = (int) getResources().getDimension(R.dimen.pissarro_filter_item_size);
        // Center-crops and scales the source to an itemSize by itemSize square, so each preview is
        // rendered at the size it is shown rather than at full resolution.
        Bitmap thumbBitmap = ThumbnailUtils.extractThumbnail(originalBitmap, itemSize, itemSize);
        // The task hands the same list object back in onPostExecute, with preview bitmaps filled
        // in wherever rendering ran.
        new FilterTask(this, thumbBitmap, FilterItem.getDefaultFilters()).execute();
    }

    /**
     * Called by FilterTask on the main thread once rendering finishes; it replaces the adapter
     * contents with the rendered items.
     */
    public void onPostExecute(List<FilterItem> items) {
        filterAdapter.replace(items);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // closeClickListener is read at this point, so setOnCloseClickListener must be called
        // before the view is created to take effect.
        view.findViewById(R.id.close).setOnClickListener(closeClickListener);
        filterList = (RecyclerView) view.findViewById(R.id.list);
        filterList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        int spacing = getResources().getDimensionPixelSize(R.dimen.pissarro_filter_horizontal_spacing);
        int paddingTop = getResources().getDimensionPixelSize(R.dimen.pissarro_vertical_spacing);

        LinearItemDecoration spacesItemDecoration = new LinearItemDecoration(spacing, paddingTop);
        filterList.setLayoutManager(llm);
        filterList.addItemDecoration(spacesItemDecoration);
        filterList.setItemAnimator(new DefaultItemAnimator());
        filterList.setAdapter(filterAdapter);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        this.closeClickListener = listener;
    }

    public void setOnFilterChangedListener(OnFilterChangedListener listener) {
        this.filterChangedListener = listener;
    }

    public void setOriginalBitmap(Bitmap bitmap) {
        if (originalBitmap == bitmap) {
            return;
        }
        this.originalBitmap = bitmap;
    }

    /**
     * Highlights the given type and scrolls the strip to it; a null type is ignored. Before the
     * adapter exists the position stays 0, and before the view exists no scroll happens.
     */
    public void setSelected(GPUImageFilterTools.FilterType type) {
        if (type == null) {
            return;
        }

        int position = 0;
        if (filterAdapter != null) {
            filterAdapter.setSelected(type);
            position = filterAdapter.getPosition(type);
        }

        if (filterList != null) {
            filterList.smoothScrollToPosition(position);
        }
    }

    /**
     * Renders one preview bitmap per filter item in the background. It keeps only the application
     * context and a weak reference to the fragment, so a pending task does not keep a closed
     * fragment alive.
     */
    public static class FilterTask extends AsyncTask<Void, Void, List<FilterItem>> {
        public Bitmap sourceBitmap;
        public List<FilterItem> filters;
        @Nullable
        public final Context appContext;
        public final WeakReference<BottomFilterFragment> fragmentRef;

        public FilterTask(@NonNull BottomFilterFragment fragment,
                          Bitmap source, List<FilterItem> list) {
            Context context = fragment.getContext();
            appContext = context == null ? null : context.getApplicationContext();
            sourceBitmap = source;
            fragmentRef = new WeakReference<>(fragment);
            filters = list;
        }

        @Override
        public List<FilterItem> doInBackground(Void... params) {
            BottomFilterFragment fragment = fragmentRef.get();
            // If the fragment is already gone or had no context, the items are returned
            // unrendered; onPostExecute then drops them when the fragment is gone.
            if (fragment == null || appContext == null) {
                return filters;
            }
            GPUImage gpuImage = new GPUImage(appContext);
            gpuImage.setImage(sourceBitmap);
            if (sourceBitmap == null) {
                return filters;
            }
            // One GPUImage instance is reused for every item. Each pass swaps in the filter for
            // the item's type and reads back a new bitmap of the source with that filter applied.
            for (FilterItem item : filters) {
                gpuImage.setFilter(GPUImageFilterTools.createFilterForType(appContext, item.getType()));
                Bitmap bitmap = gpuImage.getBitmapWithFilterApplied();
                item.setEffectBitmap(bitmap);
            }
            return filters;
        }

        @Override
        public void onPostExecute(List<FilterItem> filterItems) {
            super.onPostExecute(filterItems);
            BottomFilterFragment fragment = fragmentRef.get();
            // Results are discarded if the fragment was collected while the task ran.
            if (fragment == null) {
                return;
            }
            fragment.onPostExecute(filterItems);
        }
    }
}
