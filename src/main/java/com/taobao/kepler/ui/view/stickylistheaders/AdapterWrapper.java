/*
 * Forwards the calls overridden here to a StickyListHeadersAdapter and relays its data-change
 * notices, so a list holding the wrapper sees the delegate's items and header ids. Calls that are
 * not overridden, such as getViewTypeCount, use BaseAdapter's own behaviour rather than the
 * delegate's.
 */
package com.taobao.kepler.ui.view.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Wraps a StickyListHeadersAdapter and passes every call on to it.
 */
class AdapterWrapper extends BaseAdapter implements StickyListHeadersAdapter {

    final StickyListHeadersAdapter mDelegate;
    final Context mContext;

    /**
     * Re-fires the delegate's changes on this wrapper, because the list's observers register with
     * the wrapper, not with the delegate.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            AdapterWrapper.this.notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            AdapterWrapper.this.notifyDataSetInvalidated();
        }
    };

    AdapterWrapper(Context context, StickyListHeadersAdapter delegate) {
        this.mContext = context;
        this.mDelegate = delegate;
        // Registered once, when the wrapper is built, so notices flow from the start.
        delegate.registerDataSetObserver(mDataSetObserver);
    }

    @Override
    public int getCount() {
        return mDelegate.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mDelegate.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return mDelegate.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return mDelegate.getView(position, convertView, parent);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        return mDelegate.getHeaderView(position, convertView, parent);
    }

    @Override
    public long getHeaderId(int position) {
        return mDelegate.getHeaderId(position);
    }
}
