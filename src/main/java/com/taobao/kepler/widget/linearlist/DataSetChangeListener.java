package com.taobao.kepler.widget.linearlist;

/**
 * Told by a DLinearListAdapter that its data changed, so the list rebuilds its rows.
 */
public interface DataSetChangeListener {
    void dataSetChanged();
}
