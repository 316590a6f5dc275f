/*
 * Wraps a RecyclerView item view and exposes the data binding stored in that view's tag.
 */
package com.taobao.kepler2.common.base.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {


	public ViewDataBinding mViewBinding;

	public BaseViewHolder(@NonNull View itemView) {
		super(itemView);
		// A null tag gives a null binding; a tag of any other type throws ClassCastException here.
		mViewBinding = (ViewDataBinding) itemView.getTag();
	}


}
