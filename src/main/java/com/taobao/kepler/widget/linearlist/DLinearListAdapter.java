/*
 * Adapter base for DLinearList that splits row building into createView and bindView and returns
 * the bound row's data-binding root. notifyDataSetChanged does not call the superclass version; it
 * only reaches the single listener stored by setDataSetChanged.
 */
package com.taobao.kepler.widget.linearlist;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.kepler.widget.KBaseAdapter;

public abstract class DLinearListAdapter<T> extends KBaseAdapter {

	DataSetChangeListener listener;

	@Override
	public void notifyDataSetChanged() {
		if(listener != null){
			listener.dataSetChanged();
		}
	}

	void setDataSetChanged(DataSetChangeListener dataSetChangeListener){
		this.listener = dataSetChangeListener;
	}

	public abstract ViewHolder createView(ViewGroup parent, int viewtype);

	public abstract ViewHolder bindView(ViewHolder holder, int position);

	/**
	 * Always builds a new holder: createView, then bindView, then the root of the holder that
	 * bindView returned, which may differ from the one created.
	 */
	public View getView(int position, ViewGroup parent, int viewType) {
		ViewHolder holder = createView(parent, viewType);
		holder = bindView(holder,position);
		return holder.getBinding().getRoot();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is ignored and viewType is fixed at 0, so no row is ever reused.
			return getView(position,parent,0);
	}

	public static class ViewHolder {
		private ViewDataBinding binding;

		public ViewHolder(View view) {
			// Wraps the inflated view in its data-binding object; getBinding().getRoot() is what
			// getView hands back.
			binding = DataBindingUtil.bind(view);
		}

		public ViewDataBinding getBinding() {
			return binding;
		}
	}

}
