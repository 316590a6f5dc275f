/*
 * Lists the device's media albums in a ListView. When the view is created, the adapter starts with
 * no cursor and AlbumLoaderHelper begins loading with this fragment as its callback. Loaded
 * cursors are swapped into the adapter, a reset swaps in null, and onDestroy stops the helper.
 */
package com.taobao.android.pissarro.album.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.taobao.android.pissarro.album.adapter.AlbumAdapter;
import com.taobao.android.pissarro.album.loader.AlbumLoaderHelper;

import sdk.pissarro.internal.core.IdRes2;
import com.taobao.android.pissarro.LayoutRes;

public class ImageAlbumFragment extends BaseFragment implements AlbumLoaderHelper.Callback {
    public AdapterView.OnItemClickListener onItemClickListener;

    public AlbumAdapter adapter;
    public AlbumLoaderHelper loaderHelper;
    public ListView listView;

    public AlbumAdapter getAdapter() {
        return adapter;
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes.pissarro_album_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // loaderHelper is only assigned in onViewCreated.
        loaderHelper.destory();
    }

    @Override
    public void onLoadFinished(Cursor data) {
        adapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset() {
        // Swapping in null drops the adapter's reference to the old cursor after a reset.
        adapter.swapCursor(null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) view.findViewById(IdRes2.list);
        // The adapter starts with a null cursor and is filled by onLoadFinished.
        adapter = new AlbumAdapter(getContext(), null, false);
        listView.setAdapter(adapter);
        // The listener is copied at view creation; calling setOnItemClickListener later only
        // updates the field, not the ListView.
        listView.setOnItemClickListener(onItemClickListener);

        loaderHelper = new AlbumLoaderHelper(getActivity());
        loaderHelper.start(this);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
