/*
 * Backs a list with one fixed placeholder row, inflated from the empty-footer layout with its tip
 * text set to the empty-list string, instead of leaving the list blank.
 */
package com.taobao.kepler.zuanzhan.ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taobao.kepler.R;

/**
 * List adapter for a list with no rows: a single row that says there is no data.
 */
public class ZzEmptyListAdapter extends BaseAdapter {

    /**
     * Used only to obtain the inflater in getView.
     */
    private final Context mContext;

    public ZzEmptyListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // The placeholder row can't be selected or clicked.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Text is set only on first inflation, because a recycled view already carries it and the
        // one row never differs.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mgr_empty_footer, parent, false);
            ((TextView) convertView.findViewById(R.id.tip_content)).setText(R.string.zz_list_empty);
        }
        return convertView;
    }
}
