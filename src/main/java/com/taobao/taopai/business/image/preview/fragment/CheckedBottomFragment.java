/*
 * Shows a caller-supplied list of checked media in a RecyclerView, marks one position and reports
 * item taps through an OnCheckedChangeListener. The adapter is created in onAttach, so setters
 * called before then only store checkedList and checkedPosition, and onViewCreated later pushes
 * them into the adapter. After attach, the setters update the adapter directly. Taps are looked up
 * in checkedList, the same list handed to the adapter.
 */
package com.taobao.taopai.business.image.preview.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.taopai.business.DimenRes;
import com.taobao.taopai.business.IdRes;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.android.pissarro.album.fragment.BaseFragment;
import com.taobao.android.pissarro.album.adapter.BottomPreviewAdapter;
import com.taobao.android.pissarro.album.view.LinearItemDecoration;
import com.taobao.taopai2.album.bean.MediaBean;

import java.util.List;

public class CheckedBottomFragment extends BaseFragment {

    public List<MediaBean> checkedList;
    public BottomPreviewAdapter adapter;
    public OnCheckedChangeListener checkedChangeListener;
    public RecyclerView recyclerView;
    /**
     * NO_POSITION is -1, so nothing is marked until setCheckedPosition is called.
     */
    public int checkedPosition = RecyclerView.NO_POSITION;

    public interface OnCheckedChangeListener {
        void onCheckedChange(MediaBean mediaBean);
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes2.drabelor_album_preview_bottom;
    }

    /**
     * Before onAttach the adapter is null and the item is dropped, not queued.
     */
    public void addItem(MediaBean mediaBean) {
        if (adapter != null) {
            adapter.add(mediaBean);
        }
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public static CheckedBottomFragment newInstance() {
        return new CheckedBottomFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Built at attach time so setters called before the view exists can still reach it.
        adapter = new BottomPreviewAdapter(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        recyclerView = view.findViewById(IdRes.list);
        recyclerView.setHasFixedSize(true);
        LinearItemDecoration itemDecoration = new LinearItemDecoration(getResources().getDimensionPixelSize(DimenRes.drabelor_pissarro_horizontal_spacing),
                getResources().getDimensionPixelSize(DimenRes.drabelor_pissarro_vertical_spacing));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Replays the list and mark stored by the setters, which may have run before the adapter
        // existed.
        adapter.replace(checkedList);
        adapter.setChecked(checkedPosition);

        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The bounds check skips indexes outside checkedList, e.g. index 3 when only three
                // items remain; checkedList must be non-null by the time a tap arrives.
                if (checkedChangeListener != null && i >= 0 && i < checkedList.size()) {
                    checkedChangeListener.onCheckedChange(checkedList.get(i));
                }
            }
        });
    }


    public void removeItem(MediaBean mediaBean) {
        if (adapter != null) {
            adapter.remove(mediaBean);
        }
    }


    /**
     * Kept by reference, so later taps read whatever this list holds at that time.
     */
    public void setCheckedList(List<MediaBean> list) {
        this.checkedList = list;
        if (adapter != null) {
            adapter.replace(list);
        }
    }

    /**
     * Scrolling happens only if the view already exists; onViewCreated reapplies the mark but does
     * not scroll to it.
     */
    public void setCheckedPosition(int adapterPosition) {
        this.checkedPosition = adapterPosition;
        if (adapter != null) {
            adapter.setChecked(checkedPosition);
        }
        if (recyclerView != null) {
            recyclerView.scrollToPosition(checkedPosition);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }
}
