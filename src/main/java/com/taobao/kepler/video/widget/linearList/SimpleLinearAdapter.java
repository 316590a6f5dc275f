/*
 * String-list adapter whose count and items come straight from mList. getView attaches a click
 * listener to the passed view. That listener reports the view and its position to whatever
 * listener was set through setListener.
 */
package com.taobao.kepler.video.widget.linearList;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class SimpleLinearAdapter extends LinearAdapter {

    public List<String> mList;

    @Override public List<String> getList() {
        return mList;
    }

    public void setList(List<String> list) {
        this.mList = list;
    }

    @Override public void setListener(ItemClickListener listener) {
        this.mListener = listener;
    }


    @Override public LinearViewHolder createHolder(int position, View view, ViewGroup parent) {
        return null;
    }

    @Override public void bindView(LinearViewHolder holder, int position) {

    }

    @Override public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override public Object getItem(int position) {
        // Positions at or past the list size give null instead of throwing.
        return mList != null && mList.size() > position ? mList.get(position) : null;
    }

    @Override public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override public View getView(final int position, View convertView, ViewGroup parent) {
        // mListener is read at click time, so a listener set after getView still receives the
        // clicks.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // item click
                if (mListener != null) {
                    // position is captured on each call, so each view reports the position it was
                    // bound with.
                    mListener.itemClick(v, position);
                }
            }
        });

        return convertView;
    }
}
