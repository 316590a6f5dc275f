/*
 * Adapter that reports no items, so a list bound to it shows no rows; getItem returns the position
 * itself.
 */
package com.taobao.kepler.video.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class LinearListAdapter extends BaseAdapter {


    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * With a count of zero, an AdapterView never asks this adapter for a row view.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
