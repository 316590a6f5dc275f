/*
 * Shows the checked images as a horizontal strip, highlights the one at checkedPosition and
 * reports taps on items to a CheckedChangeListener. The adapter is created in onAttach, so add,
 * remove, replace and notify calls work from attach onward and are ignored before it. The list and
 * the position are also stored in fields, so values set before the view exists are applied in
 * onViewCreated.
 */
package com.taobao.android.pissarro.album.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.pissarro.album.adapter.BottomPreviewAdapter;
import com.taobao.taopai.business.image.edit.entities.MediaImage;
import com.taobao.android.pissarro.album.view.LinearItemDecoration;

import sdk.pissarro.internal.core.DimenRes;
import sdk.pissarro.internal.core.IdRes2;
import com.taobao.android.pissarro.LayoutRes;

import java.util.List;

public class CheckedBottomFragment extends BaseFragment {
    public BottomPreviewAdapter adapter;
    public List<MediaImage> checkedList;
    public CheckedChangeListener listener;
    /**
     * -1 is the position used when no item has been checked.
     */
    public int checkedPosition = -1;

    public RecyclerView recyclerView;

    public static CheckedBottomFragment newInstance() {
        return new CheckedBottomFragment();
    }

    /**
     * Silently ignored before onAttach has created the adapter.
     */
    public void addItem(MediaImage item) {
        if (adapter != null) {
            adapter.add(item);
        }
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes.pissarro_album_preview_bottom;
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Built at attach time rather than with the view, so the setters can forward to it before
        // onViewCreated.
        adapter = new BottomPreviewAdapter(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        recyclerView = (RecyclerView) view.findViewById(IdRes2.list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // Item spacing comes from the horizontal and vertical spacing dimensions, in pixels.
        LinearItemDecoration decoration = new LinearItemDecoration(getResources().getDimensionPixelSize(DimenRes.pissarro_horizontal_spacing), getResources().getDimensionPixelSize(DimenRes.pissarro_vertical_spacing));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        adapter.replace(checkedList); // 处理回显
        adapter.setChecked(checkedPosition);

        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // Looks up the tapped item in checkedList by position, not in the adapter, so
                    // checkedList must hold items at the positions the strip shows.
                    listener.onCheckedChange(checkedList.get(position));
                }
            }
        });
    }

    public void removeItem(MediaImage item) {
        if (adapter != null) {
            adapter.remove(item);
        }
    }

    public void setCheckedList(List<MediaImage> checkedList) {
        this.checkedList = checkedList;
        if (adapter != null) {
            adapter.replace(checkedList);
        }
    }

    public void setCheckedPosition(int position) {
        // The position is stored even without an adapter, so onViewCreated can apply it later; the
        // list also scrolls so that the checked item is on screen.
        checkedPosition = position;
        if (adapter != null) {
            adapter.setChecked(position);
        }
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    public void setOnCheckedChangeListener(CheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface CheckedChangeListener {
        void onCheckedChange(MediaImage item);
    }
}
