/*
 * Wraps the bottom selection RecyclerView and its BottomSelectListAdapter, forwarding add, remove
 * and whole-list updates to the adapter. initView has to run first: the item methods do nothing
 * while the adapter is null, and setVisibility uses the stored RecyclerView directly.
 */
package com.taobao.drabelor.business.image.album.view;

import android.content.Context;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.taopai2.album.bean.MediaBean;

import java.util.List;

public class BottomSelectManager {
    public RecyclerView recyclerView;
    public BottomSelectListAdapter adapter;

    public void addItem(MediaBean item) {
        if (adapter != null) {
            adapter.add(item);
        }
    }

    public void initView(Context context, RecyclerView recyclerView, final BottomSelectListAdapter.OnItemActionListener listener) {
        this.recyclerView = recyclerView;
        // Fixed size tells RecyclerView that adapter changes do not alter its own dimensions, so
        // it need not re-measure itself for them.
        recyclerView.setHasFixedSize(true);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        adapter = new BottomSelectListAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(listener);
    }

    public void removeItem(MediaBean item) {
        if (adapter != null) {
            adapter.remove(item);
        }
    }

    public void setCheckedList(List<MediaBean> checkedList) {
        if (adapter != null) {
            adapter.setData(checkedList);
        }
    }

    public void setVisibility(int visibility) {
        recyclerView.setVisibility(visibility);
    }
}
