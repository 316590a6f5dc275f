/*
 * Linear list view that renders every adapter row as a plain child view instead of recycling rows.
 * setAdapter registers this view as the adapter's change listener, so each notifyDataSetChanged on
 * that adapter rebuilds all children.
 */
package com.taobao.kepler.widget.linearlist;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

import com.taobao.kepler.widget.LinearListLayout;

public class DLinearList extends LinearListLayout implements DataSetChangeListener {
	public DLinearList(Context context) {
		this(context, null);
	}

	public DLinearList(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DLinearList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init(){
	}
	private DLinearListAdapter mAdapter;
	public void setAdapter(DLinearListAdapter adapter){
		mAdapter = adapter;
		mAdapter.setDataSetChanged(this);
	}
	@Override
	public void dataSetChanged() {
		// Old rows are cleared first, and every call inflates and binds all getCount positions
		// anew. The cost of a redraw therefore grows with the item count.
		removeAllViews();
		for (int i=0;i<mAdapter.getCount();i++){
			// Passing null and this resolves to the three-argument Adapter override, which ignores
			// convertView and always builds a new row.
			addView(mAdapter.getView(i, null, this));
		}
	}
}
