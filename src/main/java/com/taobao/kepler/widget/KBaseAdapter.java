package com.taobao.kepler.widget;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter over a list the caller hands in; subclasses build the row views.
 */
public abstract class KBaseAdapter<T> extends BaseAdapter {

    protected List<T> mList = new ArrayList<>();

    /** Keeps the caller's list (null means empty); call notifyDataSetChanged to redraw. */
    public void setList(List<T> list) {
        mList = list != null ? list : new ArrayList<T>();
    }

    public List<T> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
