/*
 * Base list adapter that holds one column index, default -1, which subclasses pass to setContents
 * as mHightCol.
 */
package com.taobao.kepler.zuanzhan.ui.view.adapter;

import android.widget.BaseAdapter;

public abstract class ZzMgrBaseAdapter extends BaseAdapter {

    protected int mHightCol = -1;

    public void setHightCol(int col) {
        this.mHightCol = col;
    }
}
